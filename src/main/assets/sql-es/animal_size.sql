-- animal_size.sql (es)
INSERT INTO ANIMAL_SIZE (itemId, itemValue) VALUES ('Small', 'Pequeño');
INSERT INTO ANIMAL_SIZE (itemId, itemValue) VALUES ('Medium', 'Mediano');
INSERT INTO ANIMAL_SIZE (itemId, itemValue) VALUES ('Large', 'Grande');
