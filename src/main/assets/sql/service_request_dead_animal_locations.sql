-- service_request_dead_animal_locations.sql (en)
INSERT INTO LA311_DEAD_ANIMAL_LOCATIONS (locationId, locationValue, agreementRequired, otherRequired) VALUES ('Street', 'Street', 0, 0);
INSERT INTO LA311_DEAD_ANIMAL_LOCATIONS (locationId, locationValue, agreementRequired, otherRequired) VALUES ('Sidewalk', 'Sidewalk', 0, 0);
INSERT INTO LA311_DEAD_ANIMAL_LOCATIONS (locationId, locationValue, agreementRequired, otherRequired) VALUES ('Alley', 'Alley', 0, 0);
INSERT INTO LA311_DEAD_ANIMAL_LOCATIONS (locationId, locationValue, agreementRequired, otherRequired) VALUES ('Private Property', 'Private Property', 1, 0);
INSERT INTO LA311_DEAD_ANIMAL_LOCATIONS (locationId, locationValue, agreementRequired, otherRequired) VALUES ('Other', 'Other', 0, 1);
