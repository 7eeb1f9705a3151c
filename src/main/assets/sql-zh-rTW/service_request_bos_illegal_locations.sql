-- service_request_bos_illegal_locations.sql (zh-rTW)
INSERT INTO LA311_ILLEGAL_DUMP_LOCATION (itemId, itemValue) VALUES ('Curbside', 'Curbside');
INSERT INTO LA311_ILLEGAL_DUMP_LOCATION (itemId, itemValue) VALUES ('Alley', 'Alley');
INSERT INTO LA311_ILLEGAL_DUMP_LOCATION (itemId, itemValue) VALUES ('Sidewalk', 'Sidewalk');
INSERT INTO LA311_ILLEGAL_DUMP_LOCATION (itemId, itemValue) VALUES ('Street', 'Street');
INSERT INTO LA311_ILLEGAL_DUMP_LOCATION (itemId, itemValue) VALUES ('Vacant Lot', 'Vacant Lot');
