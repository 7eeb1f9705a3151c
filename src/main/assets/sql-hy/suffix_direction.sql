-- suffix_direction.sql (hy)
INSERT INTO SUFFIX_DIRECTION (itemId, itemValue) VALUES ('', '');
INSERT INTO SUFFIX_DIRECTION (itemId, itemValue) VALUES ('N', 'Հյուսիս');
INSERT INTO SUFFIX_DIRECTION (itemId, itemValue) VALUES ('S', 'Հարավ');
INSERT INTO SUFFIX_DIRECTION (itemId, itemValue) VALUES ('E', 'Արևելք');
INSERT INTO SUFFIX_DIRECTION (itemId, itemValue) VALUES ('W', 'Արևմուտք');
