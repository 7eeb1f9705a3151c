-- service_request_animal_confined_values.sql (es)
INSERT INTO LA311_ANIMAL_CONFINED_TYPE (itemId, itemValue, intersection) VALUES ('Pet', 'Mascota', 0);
INSERT INTO LA311_ANIMAL_CONFINED_TYPE (itemId, itemValue, intersection) VALUES ('Stray Animal', 'Animal callejero', 1);
