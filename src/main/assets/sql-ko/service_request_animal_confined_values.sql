-- service_request_animal_confined_values.sql (ko)
INSERT INTO LA311_ANIMAL_CONFINED_TYPE (itemId, itemValue, intersection) VALUES ('Pet', '반려동물', 0);
INSERT INTO LA311_ANIMAL_CONFINED_TYPE (itemId, itemValue, intersection) VALUES ('Stray Animal', '떠돌이 동물', 1);
