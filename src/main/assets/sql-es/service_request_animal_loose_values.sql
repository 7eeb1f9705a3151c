-- service_request_animal_loose_values.sql (es)
INSERT INTO LA311_ANIMAL_LOOSE_TYPE (itemId, itemValue) VALUES ('Dog', 'Perro');
INSERT INTO LA311_ANIMAL_LOOSE_TYPE (itemId, itemValue) VALUES ('Multiple Dogs', 'Varios perros');
INSERT INTO LA311_ANIMAL_LOOSE_TYPE (itemId, itemValue) VALUES ('Cat', 'Gato');
INSERT INTO LA311_ANIMAL_LOOSE_TYPE (itemId, itemValue) VALUES ('Livestock(Horse, Cow, Pig, Sh', 'Ganado (caballo, vaca, cerdo, oveja, etc.)');
INSERT INTO LA311_ANIMAL_LOOSE_TYPE (itemId, itemValue) VALUES ('Wildlife', 'Fauna silvestre');
INSERT INTO LA311_ANIMAL_LOOSE_TYPE (itemId, itemValue) VALUES ('Other', 'Otro');
