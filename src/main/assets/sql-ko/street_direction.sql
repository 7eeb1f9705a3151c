-- street_direction.sql (ko)
INSERT INTO STREET_DIRECTION (itemId, itemValue) VALUES ('', '');
INSERT INTO STREET_DIRECTION (itemId, itemValue) VALUES ('N', '북');
INSERT INTO STREET_DIRECTION (itemId, itemValue) VALUES ('S', '남');
INSERT INTO STREET_DIRECTION (itemId, itemValue) VALUES ('E', '동');
INSERT INTO STREET_DIRECTION (itemId, itemValue) VALUES ('W', '서');
