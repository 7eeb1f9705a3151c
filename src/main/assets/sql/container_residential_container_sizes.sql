-- container_residential_container_sizes.sql (en)
INSERT INTO LA311_CONTAINER_SIZES (itemId, itemValue, containerName, parentName) VALUES ('Black 35', '35 Gallon', 'Black Bin', 'Black');
INSERT INTO LA311_CONTAINER_SIZES (itemId, itemValue, containerName, parentName) VALUES ('Black 64', '64 Gallon', 'Black Bin', 'Black');
INSERT INTO LA311_CONTAINER_SIZES (itemId, itemValue, containerName, parentName) VALUES ('Black 96', '96 Gallon', 'Black Bin', 'Black');
INSERT INTO LA311_CONTAINER_SIZES (itemId, itemValue, containerName, parentName) VALUES ('Blue 35', '35 Gallon', 'Blue Bin', 'Blue');
INSERT INTO LA311_CONTAINER_SIZES (itemId, itemValue, containerName, parentName) VALUES ('Blue 64', '64 Gallon', 'Blue Bin', 'Blue');
INSERT INTO LA311_CONTAINER_SIZES (itemId, itemValue, containerName, parentName) VALUES ('Blue 96', '96 Gallon', 'Blue Bin', 'Blue');
INSERT INTO LA311_CONTAINER_SIZES (itemId, itemValue, containerName, parentName) VALUES ('Green 35', '35 Gallon', 'Green Bin', 'Green');
INSERT INTO LA311_CONTAINER_SIZES (itemId, itemValue, containerName, parentName) VALUES ('Green 64', '64 Gallon', 'Green Bin', 'Green');
INSERT INTO LA311_CONTAINER_SIZES (itemId, itemValue, containerName, parentName) VALUES ('Green 96', '96 Gallon', 'Green Bin', 'Green');
