-- service_request_animal_confined_types.sql (hy)
INSERT INTO LA311_ANIMAL_CONFINED_SUBTYPE (itemId, itemValue) VALUES ('Dog', 'Dog');
INSERT INTO LA311_ANIMAL_CONFINED_SUBTYPE (itemId, itemValue) VALUES ('Cat', 'Cat');
INSERT INTO LA311_ANIMAL_CONFINED_SUBTYPE (itemId, itemValue) VALUES ('Wildlife', 'Wildlife');
INSERT INTO LA311_ANIMAL_CONFINED_SUBTYPE (itemId, itemValue) VALUES ('Equine (Horse)', 'Equine (Horse)');
INSERT INTO LA311_ANIMAL_CONFINED_SUBTYPE (itemId, itemValue) VALUES ('Other (Rabbits, Reptiles, Bird', 'Այլ (rabbits, reptiles, birds)');
