-- service_request_park_homelessness_values.sql (ko)
INSERT INTO LA311_PARK_HOMELESSNESS (itemId, itemValue, otherRequired) VALUES ('Encampment', 'Encampment', 0);
INSERT INTO LA311_PARK_HOMELESSNESS (itemId, itemValue, otherRequired) VALUES ('Security Concern', 'Security Concern', 0);
INSERT INTO LA311_PARK_HOMELESSNESS (itemId, itemValue, otherRequired) VALUES ('Other', '기타', 1);
