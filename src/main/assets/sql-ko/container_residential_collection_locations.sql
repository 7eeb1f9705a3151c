-- container_residential_collection_locations.sql (ko)
INSERT INTO LA311_CONTAINER_COLLECTION_LOCATION (itemId, itemValue) VALUES ('Curbside', 'Curbside');
INSERT INTO LA311_CONTAINER_COLLECTION_LOCATION (itemId, itemValue) VALUES ('Alley', 'Alley');
INSERT INTO LA311_CONTAINER_COLLECTION_LOCATION (itemId, itemValue) VALUES ('Backyard', 'Backyard');
