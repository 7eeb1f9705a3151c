-- container_commercial_request_for_values.sql (en)
INSERT INTO LA311_CONTAINER_REQUEST_FOR (itemId, itemValue, parentContainerType) VALUES ('Repair', 'Repair', '');
INSERT INTO LA311_CONTAINER_REQUEST_FOR (itemId, itemValue, parentContainerType) VALUES ('Replacement', 'Replacement', '');
INSERT INTO LA311_CONTAINER_REQUEST_FOR (itemId, itemValue, parentContainerType) VALUES ('Removal', 'Removal', '');
INSERT INTO LA311_CONTAINER_REQUEST_FOR (itemId, itemValue, parentContainerType) VALUES ('Delivery', 'Delivery', 'Temporary Service-Rental');
INSERT INTO LA311_CONTAINER_REQUEST_FOR (itemId, itemValue, parentContainerType) VALUES ('Pickup', 'Pickup', 'Temporary Service-Rental');
