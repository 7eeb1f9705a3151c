-- service_request_animal_confined_values.sql (es)
INSERT INTO LA311_ANIMAL_CONFINED_TYPE (itemId, itemValue, intersection) VALUES ('Backyard', 'Patio trasero', 0);
INSERT INTO LA311_ANIMAL_CONFINED_TYPE (itemId, itemValue, intersection) VALUES ('Garage', 'Garaje', 0);
INSERT INTO LA311_ANIMAL_CONFINED_TYPE (itemId, itemValue, intersection) VALUES ('Vehicle', 'Vehículo', 1);
INSERT INTO LA311_ANIMAL_CONFINED_TYPE (itemId, itemValue, intersection) VALUES ('Storm Drain', 'Alcantarilla', 1);
INSERT INTO LA311_ANIMAL_CONFINED_TYPE (itemId, itemValue, intersection) VALUES ('Other', 'Otro', 0);
