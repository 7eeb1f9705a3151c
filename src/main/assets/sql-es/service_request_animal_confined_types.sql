-- service_request_animal_confined_types.sql (es)
INSERT INTO LA311_ANIMAL_CONFINED_SUBTYPE (itemId, itemValue) VALUES ('Dog', 'Perro');
INSERT INTO LA311_ANIMAL_CONFINED_SUBTYPE (itemId, itemValue) VALUES ('Cat', 'Gato');
INSERT INTO LA311_ANIMAL_CONFINED_SUBTYPE (itemId, itemValue) VALUES ('Wildlife', 'Fauna silvestre');
INSERT INTO LA311_ANIMAL_CONFINED_SUBTYPE (itemId, itemValue) VALUES ('Equine (Horse)', 'Equino (caballo)');
INSERT INTO LA311_ANIMAL_CONFINED_SUBTYPE (itemId, itemValue) VALUES ('Other (Rabbits, Reptiles, Bird', 'Otro (conejos, reptiles, aves)');
