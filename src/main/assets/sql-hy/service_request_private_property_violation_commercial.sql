-- service_request_private_property_violation_commercial.sql (hy)
INSERT INTO LA311_PRIVATE_PROPERTY_VIOLATION_COMM (itemId, itemValue, itemProblemCode) VALUES ('Outdoor Storage', 'Outdoor Storage', 'PPV-C01');
INSERT INTO LA311_PRIVATE_PROPERTY_VIOLATION_COMM (itemId, itemValue, itemProblemCode) VALUES ('Signage', 'Unpermitted Signage', 'PPV-C02');
INSERT INTO LA311_PRIVATE_PROPERTY_VIOLATION_COMM (itemId, itemValue, itemProblemCode) VALUES ('Trash and Debris', 'Trash and Debris', 'PPV-C03');
