-- suffix_direction.sql (es)
INSERT INTO SUFFIX_DIRECTION (itemId, itemValue) VALUES ('', '');
INSERT INTO SUFFIX_DIRECTION (itemId, itemValue) VALUES ('N', 'Norte');
INSERT INTO SUFFIX_DIRECTION (itemId, itemValue) VALUES ('S', 'Sur');
INSERT INTO SUFFIX_DIRECTION (itemId, itemValue) VALUES ('E', 'Este');
INSERT INTO SUFFIX_DIRECTION (itemId, itemValue) VALUES ('W', 'Oeste');
