-- container_residential_collection_locations.sql (es)
INSERT INTO LA311_CONTAINER_COLLECTION_LOCATION (itemId, itemValue) VALUES ('Curbside', 'Junto a la banqueta');
INSERT INTO LA311_CONTAINER_COLLECTION_LOCATION (itemId, itemValue) VALUES ('Alley', 'Callejón');
INSERT INTO LA311_CONTAINER_COLLECTION_LOCATION (itemId, itemValue) VALUES ('Backyard', 'Patio trasero');
