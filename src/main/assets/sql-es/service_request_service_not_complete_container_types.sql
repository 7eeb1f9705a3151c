-- service_request_service_not_complete_container_types.sql (es)
INSERT INTO LA311_SERVICE_NOT_COMPLETE_CONTAINER_TYPES (itemId, itemValue, containerType, containerTypeValue, addressType) VALUES ('R Black', 'Contenedor negro (basura)', 'Black', 'Contenedor negro (basura)', 'R');
INSERT INTO LA311_SERVICE_NOT_COMPLETE_CONTAINER_TYPES (itemId, itemValue, containerType, containerTypeValue, addressType) VALUES ('R Blue', 'Contenedor azul (reciclaje)', 'Blue', 'Contenedor azul (reciclaje)', 'R');
INSERT INTO LA311_SERVICE_NOT_COMPLETE_CONTAINER_TYPES (itemId, itemValue, containerType, containerTypeValue, addressType) VALUES ('R Green', 'Contenedor verde (jardín)', 'Green', 'Contenedor verde (jardín)', 'R');
INSERT INTO LA311_SERVICE_NOT_COMPLETE_CONTAINER_TYPES (itemId, itemValue, containerType, containerTypeValue, addressType) VALUES ('C Black', 'Contenedor negro (basura)', 'Black', 'Contenedor negro (basura)', 'C');
INSERT INTO LA311_SERVICE_NOT_COMPLETE_CONTAINER_TYPES (itemId, itemValue, containerType, containerTypeValue, addressType) VALUES ('C Blue', 'Contenedor azul (reciclaje)', 'Blue', 'Contenedor azul (reciclaje)', 'C');
INSERT INTO LA311_SERVICE_NOT_COMPLETE_CONTAINER_TYPES (itemId, itemValue, containerType, containerTypeValue, addressType) VALUES ('C Green', 'Contenedor verde (jardín)', 'Green', 'Contenedor verde (jardín)', 'C');
