-- service_request_dead_animal_location_agreements.sql (ko)
INSERT INTO LA311_DEAD_ANIMAL_LOCATION_AGREEMENTS (locationId, agreementValue) VALUES ('Private Property', 'The animal must be placed at the curb in a bag before the crew arrives; crews do not enter private property.');
