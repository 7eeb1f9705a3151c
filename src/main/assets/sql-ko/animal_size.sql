-- animal_size.sql (ko)
INSERT INTO ANIMAL_SIZE (itemId, itemValue) VALUES ('Small', 'Small');
INSERT INTO ANIMAL_SIZE (itemId, itemValue) VALUES ('Medium', 'Medium');
INSERT INTO ANIMAL_SIZE (itemId, itemValue) VALUES ('Large', 'Large');
