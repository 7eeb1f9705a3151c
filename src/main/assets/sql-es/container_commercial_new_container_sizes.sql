-- container_commercial_new_container_sizes.sql (es)
INSERT INTO LA311_NEW_CONTAINER_SIZE (itemId, itemValue, colorType) VALUES ('35gal', '35 galones', 'Black Cart');
INSERT INTO LA311_NEW_CONTAINER_SIZE (itemId, itemValue, colorType) VALUES ('64gal', '64 galones', 'Black Cart');
INSERT INTO LA311_NEW_CONTAINER_SIZE (itemId, itemValue, colorType) VALUES ('96gal', '96 galones', 'Black Cart');
INSERT INTO LA311_NEW_CONTAINER_SIZE (itemId, itemValue, colorType) VALUES ('2yd', '2 yardas cúbicas', 'Black Bin');
INSERT INTO LA311_NEW_CONTAINER_SIZE (itemId, itemValue, colorType) VALUES ('3yd', '3 yardas cúbicas', 'Black Bin');
INSERT INTO LA311_NEW_CONTAINER_SIZE (itemId, itemValue, colorType) VALUES ('35gal', '35 galones', 'Blue Cart');
INSERT INTO LA311_NEW_CONTAINER_SIZE (itemId, itemValue, colorType) VALUES ('64gal', '64 galones', 'Blue Cart');
INSERT INTO LA311_NEW_CONTAINER_SIZE (itemId, itemValue, colorType) VALUES ('96gal', '96 galones', 'Blue Cart');
INSERT INTO LA311_NEW_CONTAINER_SIZE (itemId, itemValue, colorType) VALUES ('2yd', '2 yardas cúbicas', 'Blue Bin');
INSERT INTO LA311_NEW_CONTAINER_SIZE (itemId, itemValue, colorType) VALUES ('3yd', '3 yardas cúbicas', 'Blue Bin');
INSERT INTO LA311_NEW_CONTAINER_SIZE (itemId, itemValue, colorType) VALUES ('35gal', '35 galones', 'Green Cart');
INSERT INTO LA311_NEW_CONTAINER_SIZE (itemId, itemValue, colorType) VALUES ('64gal', '64 galones', 'Green Cart');
INSERT INTO LA311_NEW_CONTAINER_SIZE (itemId, itemValue, colorType) VALUES ('96gal', '96 galones', 'Green Cart');
INSERT INTO LA311_NEW_CONTAINER_SIZE (itemId, itemValue, colorType) VALUES ('2yd', '2 yardas cúbicas', 'Green Bin');
INSERT INTO LA311_NEW_CONTAINER_SIZE (itemId, itemValue, colorType) VALUES ('3yd', '3 yardas cúbicas', 'Green Bin');
