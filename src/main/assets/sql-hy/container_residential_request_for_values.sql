-- container_residential_request_for_values.sql (hy)
INSERT INTO LA311_CONTAINER_RESIDENTIAL_REQUEST_FOR (itemId, itemIdValue, itemValue) VALUES ('Repair', 'Repair', 'Repair');
INSERT INTO LA311_CONTAINER_RESIDENTIAL_REQUEST_FOR (itemId, itemIdValue, itemValue) VALUES ('Replacement', 'Replacement', 'Replacement');
INSERT INTO LA311_CONTAINER_RESIDENTIAL_REQUEST_FOR (itemId, itemIdValue, itemValue) VALUES ('Pickup', 'Pickup', 'Pickup');
INSERT INTO LA311_CONTAINER_RESIDENTIAL_REQUEST_FOR (itemId, itemIdValue, itemValue) VALUES ('Additional', 'Additional', 'Additional Container');
