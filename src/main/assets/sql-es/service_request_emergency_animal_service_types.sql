-- service_request_emergency_animal_service_types.sql (es)
INSERT INTO LA311_EMERGENCY_ANIMAL_SERVICES_TYPES (itemId, itemValue) VALUES ('Dangerous Animal (attacking, hampering, threatening)', 'Animal peligroso (ataca, obstaculiza, amenaza)');
INSERT INTO LA311_EMERGENCY_ANIMAL_SERVICES_TYPES (itemId, itemValue) VALUES ('Injured Animals', 'Animales heridos');
INSERT INTO LA311_EMERGENCY_ANIMAL_SERVICES_TYPES (itemId, itemValue) VALUES ('Humane issues (neglect, tethered more than a few hours per day, without food or water, etc)', 'Maltrato (abandono, atado varias horas al día, sin comida ni agua, etc.)');
INSERT INTO LA311_EMERGENCY_ANIMAL_SERVICES_TYPES (itemId, itemValue) VALUES ('Hoarding - Too many animals (3 dogs and 3 cats are allowed)', 'Acumulación - demasiados animales (se permiten 3 perros y 3 gatos)');
INSERT INTO LA311_EMERGENCY_ANIMAL_SERVICES_TYPES (itemId, itemValue) VALUES ('Animal Distress', 'Animal en peligro');
INSERT INTO LA311_EMERGENCY_ANIMAL_SERVICES_TYPES (itemId, itemValue) VALUES ('Animal Locked in Vehicle', 'Animal encerrado en un vehículo');
