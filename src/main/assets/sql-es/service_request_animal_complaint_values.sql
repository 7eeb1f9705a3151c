-- service_request_animal_complaint_values.sql (es)
INSERT INTO LA311_ANIMAL_COMPLAINT_TYPE (itemId, itemValue) VALUES ('Dog Defecation', 'Excremento de perro');
INSERT INTO LA311_ANIMAL_COMPLAINT_TYPE (itemId, itemValue) VALUES ('Chicken/Rooster Distance', 'Distancia de gallinas/gallos');
INSERT INTO LA311_ANIMAL_COMPLAINT_TYPE (itemId, itemValue) VALUES ('Unlicensed Dogs and Equines (H', 'Perros y equinos (caballos) sin licencia');
