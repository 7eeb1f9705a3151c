-- street_direction.sql (zh-rTW)
INSERT INTO STREET_DIRECTION (itemId, itemValue) VALUES ('', '');
INSERT INTO STREET_DIRECTION (itemId, itemValue) VALUES ('N', '北');
INSERT INTO STREET_DIRECTION (itemId, itemValue) VALUES ('S', '南');
INSERT INTO STREET_DIRECTION (itemId, itemValue) VALUES ('E', '東');
INSERT INTO STREET_DIRECTION (itemId, itemValue) VALUES ('W', '西');
