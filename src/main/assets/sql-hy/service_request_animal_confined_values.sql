-- service_request_animal_confined_values.sql (hy)
INSERT INTO LA311_ANIMAL_CONFINED_TYPE (itemId, itemValue, intersection) VALUES ('Pet', 'Ընտանի կենդանի', 0);
INSERT INTO LA311_ANIMAL_CONFINED_TYPE (itemId, itemValue, intersection) VALUES ('Stray Animal', 'Թափառող կենդանի', 1);
