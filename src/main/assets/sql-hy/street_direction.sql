-- street_direction.sql (hy)
INSERT INTO STREET_DIRECTION (itemId, itemValue) VALUES ('', '');
INSERT INTO STREET_DIRECTION (itemId, itemValue) VALUES ('N', 'Հյուսիս');
INSERT INTO STREET_DIRECTION (itemId, itemValue) VALUES ('S', 'Հարավ');
INSERT INTO STREET_DIRECTION (itemId, itemValue) VALUES ('E', 'Արևելք');
INSERT INTO STREET_DIRECTION (itemId, itemValue) VALUES ('W', 'Արևմուտք');
