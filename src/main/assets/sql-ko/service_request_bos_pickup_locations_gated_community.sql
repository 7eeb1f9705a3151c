-- service_request_bos_pickup_locations_gated_community.sql (ko)
INSERT INTO LA311_PICKUP_LOCATION_TYPE (itemId, itemValue) VALUES ('Curbside', 'Curbside');
INSERT INTO LA311_PICKUP_LOCATION_TYPE (itemId, itemValue) VALUES ('Gated Community', 'Gated Community');
INSERT INTO LA311_PICKUP_LOCATION_TYPE (itemId, itemValue) VALUES ('Multi-Family Building', 'Multi-Family Building');
