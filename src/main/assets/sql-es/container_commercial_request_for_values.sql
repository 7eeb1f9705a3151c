-- container_commercial_request_for_values.sql (es)
INSERT INTO LA311_CONTAINER_REQUEST_FOR (itemId, itemValue, parentContainerType) VALUES ('Repair', 'Reparación', '');
INSERT INTO LA311_CONTAINER_REQUEST_FOR (itemId, itemValue, parentContainerType) VALUES ('Replacement', 'Reemplazo', '');
INSERT INTO LA311_CONTAINER_REQUEST_FOR (itemId, itemValue, parentContainerType) VALUES ('Removal', 'Retiro', '');
INSERT INTO LA311_CONTAINER_REQUEST_FOR (itemId, itemValue, parentContainerType) VALUES ('Delivery', 'Entrega', 'Temporary Service-Rental');
INSERT INTO LA311_CONTAINER_REQUEST_FOR (itemId, itemValue, parentContainerType) VALUES ('Pickup', 'Recolección', 'Temporary Service-Rental');
