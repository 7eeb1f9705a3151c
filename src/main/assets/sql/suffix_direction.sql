-- suffix_direction.sql (en)
INSERT INTO SUFFIX_DIRECTION (itemId, itemValue) VALUES ('', '');
INSERT INTO SUFFIX_DIRECTION (itemId, itemValue) VALUES ('N', 'North');
INSERT INTO SUFFIX_DIRECTION (itemId, itemValue) VALUES ('S', 'South');
INSERT INTO SUFFIX_DIRECTION (itemId, itemValue) VALUES ('E', 'East');
INSERT INTO SUFFIX_DIRECTION (itemId, itemValue) VALUES ('W', 'West');
