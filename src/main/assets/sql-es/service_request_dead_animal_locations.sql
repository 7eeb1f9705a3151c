-- service_request_dead_animal_locations.sql (es)
INSERT INTO LA311_DEAD_ANIMAL_LOCATIONS (locationId, locationValue, agreementRequired, otherRequired) VALUES ('Street', 'Calle', 0, 0);
INSERT INTO LA311_DEAD_ANIMAL_LOCATIONS (locationId, locationValue, agreementRequired, otherRequired) VALUES ('Sidewalk', 'Banqueta', 0, 0);
INSERT INTO LA311_DEAD_ANIMAL_LOCATIONS (locationId, locationValue, agreementRequired, otherRequired) VALUES ('Alley', 'Callejón', 0, 0);
INSERT INTO LA311_DEAD_ANIMAL_LOCATIONS (locationId, locationValue, agreementRequired, otherRequired) VALUES ('Private Property', 'Propiedad privada', 1, 0);
INSERT INTO LA311_DEAD_ANIMAL_LOCATIONS (locationId, locationValue, agreementRequired, otherRequired) VALUES ('Other', 'Otro', 0, 1);
