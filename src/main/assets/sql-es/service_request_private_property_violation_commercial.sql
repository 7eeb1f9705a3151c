-- service_request_private_property_violation_commercial.sql (es)
INSERT INTO LA311_PRIVATE_PROPERTY_VIOLATION_COMM (itemId, itemValue, itemProblemCode) VALUES ('Outdoor Storage', 'Almacenamiento exterior', 'PPV-C01');
INSERT INTO LA311_PRIVATE_PROPERTY_VIOLATION_COMM (itemId, itemValue, itemProblemCode) VALUES ('Signage', 'Letreros sin permiso', 'PPV-C02');
INSERT INTO LA311_PRIVATE_PROPERTY_VIOLATION_COMM (itemId, itemValue, itemProblemCode) VALUES ('Trash and Debris', 'Basura y escombros', 'PPV-C03');
