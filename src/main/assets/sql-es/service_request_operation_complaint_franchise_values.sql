-- service_request_operation_complaint_franchise_values.sql (es)
INSERT INTO LA311_OPERATION_COMPLAINT_FRANCHISE (itemId, itemValue) VALUES ('Hauler A', 'Recolector A');
INSERT INTO LA311_OPERATION_COMPLAINT_FRANCHISE (itemId, itemValue) VALUES ('Hauler B', 'Recolector B');
INSERT INTO LA311_OPERATION_COMPLAINT_FRANCHISE (itemId, itemValue) VALUES ('Hauler C', 'Recolector C');
