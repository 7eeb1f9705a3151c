-- service_request_container_collection_locations_gated_community.sql (en)
INSERT INTO LA311_COLLECTION_LOCATION_TYPE (itemId, itemValue) VALUES ('Curbside', 'Curbside');
INSERT INTO LA311_COLLECTION_LOCATION_TYPE (itemId, itemValue) VALUES ('Gated Community', 'Gated Community');
