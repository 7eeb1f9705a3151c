-- container_commercial_container_type.sql (es)
INSERT INTO LA311_CONTAINER_TYPE (itemId, itemValue) VALUES ('Black', 'Negro');
INSERT INTO LA311_CONTAINER_TYPE (itemId, itemValue) VALUES ('Blue', 'Azul');
INSERT INTO LA311_CONTAINER_TYPE (itemId, itemValue) VALUES ('Green', 'Verde');
INSERT INTO LA311_CONTAINER_TYPE (itemId, itemValue) VALUES ('New Container Request', 'Solicitud de contenedor nuevo');
INSERT INTO LA311_CONTAINER_TYPE (itemId, itemValue) VALUES ('Temporary Service-Rental', 'Servicio temporal-renta');
