-- service_request_animal_confined_values.sql (zh-rTW)
INSERT INTO LA311_ANIMAL_CONFINED_TYPE (itemId, itemValue, intersection) VALUES ('Pet', '寵物', 0);
INSERT INTO LA311_ANIMAL_CONFINED_TYPE (itemId, itemValue, intersection) VALUES ('Stray Animal', '流浪動物', 1);
