-- street_direction.sql (en)
INSERT INTO STREET_DIRECTION (itemId, itemValue) VALUES ('', '');
INSERT INTO STREET_DIRECTION (itemId, itemValue) VALUES ('N', 'North');
INSERT INTO STREET_DIRECTION (itemId, itemValue) VALUES ('S', 'South');
INSERT INTO STREET_DIRECTION (itemId, itemValue) VALUES ('E', 'East');
INSERT INTO STREET_DIRECTION (itemId, itemValue) VALUES ('W', 'West');
