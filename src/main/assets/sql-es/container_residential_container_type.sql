-- container_residential_container_type.sql (es)
INSERT INTO LA311_RESIDENTIAL_CONTAINER_TYPE (itemId, itemValue) VALUES ('Black', 'Contenedor negro (basura)');
INSERT INTO LA311_RESIDENTIAL_CONTAINER_TYPE (itemId, itemValue) VALUES ('Blue', 'Contenedor azul (reciclaje)');
INSERT INTO LA311_RESIDENTIAL_CONTAINER_TYPE (itemId, itemValue) VALUES ('Green', 'Contenedor verde (jardín)');
