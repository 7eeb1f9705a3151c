-- container_residential_container_sizes.sql (es)
INSERT INTO LA311_CONTAINER_SIZES (itemId, itemValue, containerName, parentName) VALUES ('Black 35', '35 galones', 'Contenedor negro', 'Black');
INSERT INTO LA311_CONTAINER_SIZES (itemId, itemValue, containerName, parentName) VALUES ('Black 64', '64 galones', 'Contenedor negro', 'Black');
INSERT INTO LA311_CONTAINER_SIZES (itemId, itemValue, containerName, parentName) VALUES ('Black 96', '96 galones', 'Contenedor negro', 'Black');
INSERT INTO LA311_CONTAINER_SIZES (itemId, itemValue, containerName, parentName) VALUES ('Blue 35', '35 galones', 'Contenedor azul', 'Blue');
INSERT INTO LA311_CONTAINER_SIZES (itemId, itemValue, containerName, parentName) VALUES ('Blue 64', '64 galones', 'Contenedor azul', 'Blue');
INSERT INTO LA311_CONTAINER_SIZES (itemId, itemValue, containerName, parentName) VALUES ('Blue 96', '96 galones', 'Contenedor azul', 'Blue');
INSERT INTO LA311_CONTAINER_SIZES (itemId, itemValue, containerName, parentName) VALUES ('Green 35', '35 galones', 'Contenedor verde', 'Green');
INSERT INTO LA311_CONTAINER_SIZES (itemId, itemValue, containerName, parentName) VALUES ('Green 64', '64 galones', 'Contenedor verde', 'Green');
INSERT INTO LA311_CONTAINER_SIZES (itemId, itemValue, containerName, parentName) VALUES ('Green 96', '96 galones', 'Contenedor verde', 'Green');
