-- service_request_bos_pickup_locations.sql (es)
INSERT INTO LA311_PICKUP_LOCATION (itemId, itemValue) VALUES ('Curbside', 'Junto a la banqueta');
INSERT INTO LA311_PICKUP_LOCATION (itemId, itemValue) VALUES ('Alley', 'Callejón');
INSERT INTO LA311_PICKUP_LOCATION (itemId, itemValue) VALUES ('Sidewalk', 'Banqueta');
INSERT INTO LA311_PICKUP_LOCATION (itemId, itemValue) VALUES ('Gated Community', 'Comunidad cerrada');
INSERT INTO LA311_PICKUP_LOCATION (itemId, itemValue) VALUES ('Mobile Home', 'Casa móvil');
