-- container_commercial_new_container_types.sql (zh-rCN)
INSERT INTO LA311_NEW_CONTAINER_TYPE (itemId, itemValue, color) VALUES ('Cart', 'Cart', 'Black');
INSERT INTO LA311_NEW_CONTAINER_TYPE (itemId, itemValue, color) VALUES ('Bin', 'Bin', 'Black');
INSERT INTO LA311_NEW_CONTAINER_TYPE (itemId, itemValue, color) VALUES ('Cart', 'Cart', 'Blue');
INSERT INTO LA311_NEW_CONTAINER_TYPE (itemId, itemValue, color) VALUES ('Bin', 'Bin', 'Blue');
INSERT INTO LA311_NEW_CONTAINER_TYPE (itemId, itemValue, color) VALUES ('Cart', 'Cart', 'Green');
INSERT INTO LA311_NEW_CONTAINER_TYPE (itemId, itemValue, color) VALUES ('Bin', 'Bin', 'Green');
