-- service_request_bos_illegal_locations.sql (es)
INSERT INTO LA311_ILLEGAL_DUMP_LOCATION (itemId, itemValue) VALUES ('Curbside', 'Junto a la banqueta');
INSERT INTO LA311_ILLEGAL_DUMP_LOCATION (itemId, itemValue) VALUES ('Alley', 'Callejón');
INSERT INTO LA311_ILLEGAL_DUMP_LOCATION (itemId, itemValue) VALUES ('Sidewalk', 'Banqueta');
INSERT INTO LA311_ILLEGAL_DUMP_LOCATION (itemId, itemValue) VALUES ('Street', 'Calle');
INSERT INTO LA311_ILLEGAL_DUMP_LOCATION (itemId, itemValue) VALUES ('Vacant Lot', 'Terreno baldío');
