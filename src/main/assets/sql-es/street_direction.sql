-- street_direction.sql (es)
INSERT INTO STREET_DIRECTION (itemId, itemValue) VALUES ('', '');
INSERT INTO STREET_DIRECTION (itemId, itemValue) VALUES ('N', 'Norte');
INSERT INTO STREET_DIRECTION (itemId, itemValue) VALUES ('S', 'Sur');
INSERT INTO STREET_DIRECTION (itemId, itemValue) VALUES ('E', 'Este');
INSERT INTO STREET_DIRECTION (itemId, itemValue) VALUES ('W', 'Oeste');
