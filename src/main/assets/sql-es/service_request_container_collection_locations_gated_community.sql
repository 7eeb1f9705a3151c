-- service_request_container_collection_locations_gated_community.sql (es)
INSERT INTO LA311_COLLECTION_LOCATION_TYPE (itemId, itemValue) VALUES ('Curbside', 'Junto a la banqueta');
INSERT INTO LA311_COLLECTION_LOCATION_TYPE (itemId, itemValue) VALUES ('Gated Community', 'Comunidad cerrada');
