-- service_request_animal_complaint_values.sql (es)
INSERT INTO LA311_ANIMAL_COMPLAINT_TYPE (itemId, itemValue) VALUES ('Barking Dog', 'Perro que ladra');
INSERT INTO LA311_ANIMAL_COMPLAINT_TYPE (itemId, itemValue) VALUES ('Too Many Animals', 'Demasiados animales');
INSERT INTO LA311_ANIMAL_COMPLAINT_TYPE (itemId, itemValue) VALUES ('Unlicensed Animal', 'Animal sin licencia');
INSERT INTO LA311_ANIMAL_COMPLAINT_TYPE (itemId, itemValue) VALUES ('Other', 'Otro');
