-- service_request_operation_complaint_type_values.sql (en)
INSERT INTO LA311_OPERATION_COMPLAINT_TYPE (itemId, itemValue) VALUES ('Mixing Bin Content', 'Mixing Bin Content');
INSERT INTO LA311_OPERATION_COMPLAINT_TYPE (itemId, itemValue) VALUES ('Abandoned Account', 'Abandoned Account');
INSERT INTO LA311_OPERATION_COMPLAINT_TYPE (itemId, itemValue) VALUES ('Picked Up by Wrong Hauler', 'Picked Up by Wrong Hauler');
INSERT INTO LA311_OPERATION_COMPLAINT_TYPE (itemId, itemValue) VALUES ('Refuse to Provide Service', 'Refuse to Provide Service');
INSERT INTO LA311_OPERATION_COMPLAINT_TYPE (itemId, itemValue) VALUES ('Discourteous to Customer', 'Discourteous to Customer');
INSERT INTO LA311_OPERATION_COMPLAINT_TYPE (itemId, itemValue) VALUES ('Operation Time Frame Violation', 'Operation Time Frame Violation');
INSERT INTO LA311_OPERATION_COMPLAINT_TYPE (itemId, itemValue) VALUES ('Property Damage', 'Property Damage');
