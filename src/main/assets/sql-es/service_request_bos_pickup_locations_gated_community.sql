-- service_request_bos_pickup_locations_gated_community.sql (es)
INSERT INTO LA311_PICKUP_LOCATION_TYPE (itemId, itemValue) VALUES ('Curbside', 'Junto a la banqueta');
INSERT INTO LA311_PICKUP_LOCATION_TYPE (itemId, itemValue) VALUES ('Gated Community', 'Comunidad cerrada');
INSERT INTO LA311_PICKUP_LOCATION_TYPE (itemId, itemValue) VALUES ('Multi-Family Building', 'Edificio multifamiliar');
