-- service_request_private_property_violation_residential.sql (zh-rTW)
INSERT INTO LA311_PRIVATE_PROPERTY_VIOLATION_RES (itemId, itemValue, itemProblemCode) VALUES ('Overgrown Yard', 'Overgrown Yard', 'PPV-R01');
INSERT INTO LA311_PRIVATE_PROPERTY_VIOLATION_RES (itemId, itemValue, itemProblemCode) VALUES ('Inoperable Vehicle', 'Inoperable Vehicle', 'PPV-R02');
INSERT INTO LA311_PRIVATE_PROPERTY_VIOLATION_RES (itemId, itemValue, itemProblemCode) VALUES ('Trash and Debris', 'Trash and Debris', 'PPV-R03');
