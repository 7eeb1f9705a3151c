-- service_request_operation_complaint_type_values.sql (zh-rTW)
INSERT INTO LA311_OPERATION_COMPLAINT_TYPE (itemId, itemValue) VALUES ('Noise', 'Noise');
INSERT INTO LA311_OPERATION_COMPLAINT_TYPE (itemId, itemValue) VALUES ('Early Collection', 'Early Collection');
INSERT INTO LA311_OPERATION_COMPLAINT_TYPE (itemId, itemValue) VALUES ('Unsafe Driving', 'Unsafe Driving');
INSERT INTO LA311_OPERATION_COMPLAINT_TYPE (itemId, itemValue) VALUES ('Other', '其他');
