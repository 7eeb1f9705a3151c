-- service_request_dead_animal_location_agreements.sql (es)
INSERT INTO LA311_DEAD_ANIMAL_LOCATION_AGREEMENTS (locationId, agreementValue) VALUES ('Private Property', 'El animal debe dejarse junto a la banqueta en una bolsa antes de que llegue el equipo; el equipo no entra a propiedad privada.');
