-- service_request_emergency_animal_service_types.sql (ko)
INSERT INTO LA311_EMERGENCY_ANIMAL_SERVICES_TYPES (itemId, itemValue) VALUES ('Dangerous Animal (attacking, hampering, threatening)', 'Dangerous Animal (attacking, hampering, threatening)');
INSERT INTO LA311_EMERGENCY_ANIMAL_SERVICES_TYPES (itemId, itemValue) VALUES ('Injured Animals', 'Injured Animals');
INSERT INTO LA311_EMERGENCY_ANIMAL_SERVICES_TYPES (itemId, itemValue) VALUES ('Humane issues (neglect, tethered more than a few hours per day, without food or water, etc)', 'Humane issues (neglect, tethered more than a few hours per day, without food or water, etc)');
INSERT INTO LA311_EMERGENCY_ANIMAL_SERVICES_TYPES (itemId, itemValue) VALUES ('Hoarding - Too many animals (3 dogs and 3 cats are allowed)', 'Hoarding - Too many animals (3 dogs and 3 cats are allowed)');
INSERT INTO LA311_EMERGENCY_ANIMAL_SERVICES_TYPES (itemId, itemValue) VALUES ('Animal Distress', 'Animal Distress');
INSERT INTO LA311_EMERGENCY_ANIMAL_SERVICES_TYPES (itemId, itemValue) VALUES ('Animal Locked in Vehicle', 'Animal Locked in Vehicle');
