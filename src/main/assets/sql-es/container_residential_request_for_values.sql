-- container_residential_request_for_values.sql (es)
INSERT INTO LA311_CONTAINER_RESIDENTIAL_REQUEST_FOR (itemId, itemIdValue, itemValue) VALUES ('Repair', 'Repair', 'Reparación');
INSERT INTO LA311_CONTAINER_RESIDENTIAL_REQUEST_FOR (itemId, itemIdValue, itemValue) VALUES ('Replacement', 'Replacement', 'Reemplazo');
INSERT INTO LA311_CONTAINER_RESIDENTIAL_REQUEST_FOR (itemId, itemIdValue, itemValue) VALUES ('Pickup', 'Pickup', 'Recolección');
INSERT INTO LA311_CONTAINER_RESIDENTIAL_REQUEST_FOR (itemId, itemIdValue, itemValue) VALUES ('Additional', 'Additional', 'Contenedor adicional');
