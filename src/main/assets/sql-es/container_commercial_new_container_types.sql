-- container_commercial_new_container_types.sql (es)
INSERT INTO LA311_NEW_CONTAINER_TYPE (itemId, itemValue, color) VALUES ('Cart', 'Carrito', 'Black');
INSERT INTO LA311_NEW_CONTAINER_TYPE (itemId, itemValue, color) VALUES ('Bin', 'Contenedor', 'Black');
INSERT INTO LA311_NEW_CONTAINER_TYPE (itemId, itemValue, color) VALUES ('Cart', 'Carrito', 'Blue');
INSERT INTO LA311_NEW_CONTAINER_TYPE (itemId, itemValue, color) VALUES ('Bin', 'Contenedor', 'Blue');
INSERT INTO LA311_NEW_CONTAINER_TYPE (itemId, itemValue, color) VALUES ('Cart', 'Carrito', 'Green');
INSERT INTO LA311_NEW_CONTAINER_TYPE (itemId, itemValue, color) VALUES ('Bin', 'Contenedor', 'Green');
