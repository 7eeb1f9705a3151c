-- service_request_operation_complaint_type_values.sql (es)
INSERT INTO LA311_OPERATION_COMPLAINT_TYPE (itemId, itemValue) VALUES ('Noise', 'Ruido');
INSERT INTO LA311_OPERATION_COMPLAINT_TYPE (itemId, itemValue) VALUES ('Early Collection', 'Recolección temprana');
INSERT INTO LA311_OPERATION_COMPLAINT_TYPE (itemId, itemValue) VALUES ('Unsafe Driving', 'Manejo peligroso');
INSERT INTO LA311_OPERATION_COMPLAINT_TYPE (itemId, itemValue) VALUES ('Other', 'Otro');
