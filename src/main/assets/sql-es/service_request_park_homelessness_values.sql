-- service_request_park_homelessness_values.sql (es)
INSERT INTO LA311_PARK_HOMELESSNESS (itemId, itemValue, otherRequired) VALUES ('Encampment', 'Campamento', 0);
INSERT INTO LA311_PARK_HOMELESSNESS (itemId, itemValue, otherRequired) VALUES ('Security Concern', 'Problema de seguridad', 0);
INSERT INTO LA311_PARK_HOMELESSNESS (itemId, itemValue, otherRequired) VALUES ('Other', 'Otro', 1);
