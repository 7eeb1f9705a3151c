-- service_request_dead_animal_types.sql (es)
INSERT INTO LA311_DEAD_ANIMAL_TYPES (typeId, typeValue, otherRequired) VALUES ('Cat', 'Gato', 0);
INSERT INTO LA311_DEAD_ANIMAL_TYPES (typeId, typeValue, otherRequired) VALUES ('Dog', 'Perro', 0);
INSERT INTO LA311_DEAD_ANIMAL_TYPES (typeId, typeValue, otherRequired) VALUES ('Bird', 'Pájaro', 0);
INSERT INTO LA311_DEAD_ANIMAL_TYPES (typeId, typeValue, otherRequired) VALUES ('Opossum', 'Zarigüeya', 0);
INSERT INTO LA311_DEAD_ANIMAL_TYPES (typeId, typeValue, otherRequired) VALUES ('Raccoon', 'Mapache', 0);
INSERT INTO LA311_DEAD_ANIMAL_TYPES (typeId, typeValue, otherRequired) VALUES ('Other', 'Otro', 1);
