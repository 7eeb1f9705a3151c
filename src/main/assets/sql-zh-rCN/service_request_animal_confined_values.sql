-- service_request_animal_confined_values.sql (zh-rCN)
INSERT INTO LA311_ANIMAL_CONFINED_TYPE (itemId, itemValue, intersection) VALUES ('Pet', '宠物', 0);
INSERT INTO LA311_ANIMAL_CONFINED_TYPE (itemId, itemValue, intersection) VALUES ('Stray Animal', '流浪动物', 1);
