-- service_request_animal_complaint_animal_types.sql (es)
INSERT INTO LA311_ANIMAL_COMPLAINT_ANIMAL_TYPE (itemId, itemValue) VALUES ('Dog', 'Perro');
INSERT INTO LA311_ANIMAL_COMPLAINT_ANIMAL_TYPE (itemId, itemValue) VALUES ('Cat', 'Gato');
INSERT INTO LA311_ANIMAL_COMPLAINT_ANIMAL_TYPE (itemId, itemValue) VALUES ('Rooster', 'Gallo');
INSERT INTO LA311_ANIMAL_COMPLAINT_ANIMAL_TYPE (itemId, itemValue) VALUES ('Other', 'Otro');
