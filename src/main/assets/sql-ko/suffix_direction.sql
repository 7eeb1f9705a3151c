-- suffix_direction.sql (ko)
INSERT INTO SUFFIX_DIRECTION (itemId, itemValue) VALUES ('', '');
INSERT INTO SUFFIX_DIRECTION (itemId, itemValue) VALUES ('N', '북');
INSERT INTO SUFFIX_DIRECTION (itemId, itemValue) VALUES ('S', '남');
INSERT INTO SUFFIX_DIRECTION (itemId, itemValue) VALUES ('E', '동');
INSERT INTO SUFFIX_DIRECTION (itemId, itemValue) VALUES ('W', '서');
