-- animal_size.sql (hy)
INSERT INTO ANIMAL_SIZE (itemId, itemValue) VALUES ('Small', 'Small');
INSERT INTO ANIMAL_SIZE (itemId, itemValue) VALUES ('Medium', 'Medium');
INSERT INTO ANIMAL_SIZE (itemId, itemValue) VALUES ('Large', 'Large');
