-- service_request_operation_complaint_franchise_values.sql (ko)
INSERT INTO LA311_OPERATION_COMPLAINT_FRANCHISE (itemId, itemValue) VALUES ('Hauler A', 'Hauler A');
INSERT INTO LA311_OPERATION_COMPLAINT_FRANCHISE (itemId, itemValue) VALUES ('Hauler B', 'Hauler B');
INSERT INTO LA311_OPERATION_COMPLAINT_FRANCHISE (itemId, itemValue) VALUES ('Hauler C', 'Hauler C');
