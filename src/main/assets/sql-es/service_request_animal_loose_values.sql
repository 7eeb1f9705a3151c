-- service_request_animal_loose_values.sql (es)
INSERT INTO LA311_ANIMAL_LOOSE_TYPE (itemId, itemValue) VALUES ('Dog', 'Perro');
INSERT INTO LA311_ANIMAL_LOOSE_TYPE (itemId, itemValue) VALUES ('Cat', 'Gato');
INSERT INTO LA311_ANIMAL_LOOSE_TYPE (itemId, itemValue) VALUES ('Livestock', 'Ganado');
INSERT INTO LA311_ANIMAL_LOOSE_TYPE (itemId, itemValue) VALUES ('Other', 'Otro');
