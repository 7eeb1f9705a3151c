-- container_commercial_new_container_sizes.sql (en)
INSERT INTO LA311_NEW_CONTAINER_SIZE (itemId, itemValue, colorType) VALUES ('35gal', '35 Gallon', 'Black Cart');
INSERT INTO LA311_NEW_CONTAINER_SIZE (itemId, itemValue, colorType) VALUES ('64gal', '64 Gallon', 'Black Cart');
INSERT INTO LA311_NEW_CONTAINER_SIZE (itemId, itemValue, colorType) VALUES ('96gal', '96 Gallon', 'Black Cart');
INSERT INTO LA311_NEW_CONTAINER_SIZE (itemId, itemValue, colorType) VALUES ('2yd', '2 Cubic Yard', 'Black Bin');
INSERT INTO LA311_NEW_CONTAINER_SIZE (itemId, itemValue, colorType) VALUES ('3yd', '3 Cubic Yard', 'Black Bin');
INSERT INTO LA311_NEW_CONTAINER_SIZE (itemId, itemValue, colorType) VALUES ('35gal', '35 Gallon', 'Blue Cart');
INSERT INTO LA311_NEW_CONTAINER_SIZE (itemId, itemValue, colorType) VALUES ('64gal', '64 Gallon', 'Blue Cart');
INSERT INTO LA311_NEW_CONTAINER_SIZE (itemId, itemValue, colorType) VALUES ('96gal', '96 Gallon', 'Blue Cart');
INSERT INTO LA311_NEW_CONTAINER_SIZE (itemId, itemValue, colorType) VALUES ('2yd', '2 Cubic Yard', 'Blue Bin');
INSERT INTO LA311_NEW_CONTAINER_SIZE (itemId, itemValue, colorType) VALUES ('3yd', '3 Cubic Yard', 'Blue Bin');
INSERT INTO LA311_NEW_CONTAINER_SIZE (itemId, itemValue, colorType) VALUES ('35gal', '35 Gallon', 'Green Cart');
INSERT INTO LA311_NEW_CONTAINER_SIZE (itemId, itemValue, colorType) VALUES ('64gal', '64 Gallon', 'Green Cart');
INSERT INTO LA311_NEW_CONTAINER_SIZE (itemId, itemValue, colorType) VALUES ('96gal', '96 Gallon', 'Green Cart');
INSERT INTO LA311_NEW_CONTAINER_SIZE (itemId, itemValue, colorType) VALUES ('2yd', '2 Cubic Yard', 'Green Bin');
INSERT INTO LA311_NEW_CONTAINER_SIZE (itemId, itemValue, colorType) VALUES ('3yd', '3 Cubic Yard', 'Green Bin');
