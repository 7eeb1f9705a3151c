-- service_request_dead_animal_types.sql (zh-rTW)
INSERT INTO LA311_DEAD_ANIMAL_TYPES (typeId, typeValue, otherRequired) VALUES ('Cat', 'Cat', 0);
INSERT INTO LA311_DEAD_ANIMAL_TYPES (typeId, typeValue, otherRequired) VALUES ('Dog', 'Dog', 0);
INSERT INTO LA311_DEAD_ANIMAL_TYPES (typeId, typeValue, otherRequired) VALUES ('Bird', 'Bird', 0);
INSERT INTO LA311_DEAD_ANIMAL_TYPES (typeId, typeValue, otherRequired) VALUES ('Opossum', 'Opossum', 0);
INSERT INTO LA311_DEAD_ANIMAL_TYPES (typeId, typeValue, otherRequired) VALUES ('Raccoon', 'Raccoon', 0);
INSERT INTO LA311_DEAD_ANIMAL_TYPES (typeId, typeValue, otherRequired) VALUES ('Other', '其他', 1);
