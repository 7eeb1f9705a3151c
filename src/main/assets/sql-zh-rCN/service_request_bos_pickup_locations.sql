-- service_request_bos_pickup_locations.sql (zh-rCN)
INSERT INTO LA311_PICKUP_LOCATION (itemId, itemValue) VALUES ('Curbside', 'Curbside');
INSERT INTO LA311_PICKUP_LOCATION (itemId, itemValue) VALUES ('Alley', 'Alley');
INSERT INTO LA311_PICKUP_LOCATION (itemId, itemValue) VALUES ('Sidewalk', 'Sidewalk');
INSERT INTO LA311_PICKUP_LOCATION (itemId, itemValue) VALUES ('Gated Community', 'Gated Community');
INSERT INTO LA311_PICKUP_LOCATION (itemId, itemValue) VALUES ('Mobile Home', 'Mobile Home');
