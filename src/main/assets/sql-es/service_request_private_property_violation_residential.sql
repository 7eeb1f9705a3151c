-- service_request_private_property_violation_residential.sql (es)
INSERT INTO LA311_PRIVATE_PROPERTY_VIOLATION_RES (itemId, itemValue, itemProblemCode) VALUES ('Overgrown Yard', 'Patio descuidado', 'PPV-R01');
INSERT INTO LA311_PRIVATE_PROPERTY_VIOLATION_RES (itemId, itemValue, itemProblemCode) VALUES ('Inoperable Vehicle', 'Vehículo inservible', 'PPV-R02');
INSERT INTO LA311_PRIVATE_PROPERTY_VIOLATION_RES (itemId, itemValue, itemProblemCode) VALUES ('Trash and Debris', 'Basura y escombros', 'PPV-R03');
