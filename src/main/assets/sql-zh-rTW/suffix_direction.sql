-- suffix_direction.sql (zh-rTW)
INSERT INTO SUFFIX_DIRECTION (itemId, itemValue) VALUES ('', '');
INSERT INTO SUFFIX_DIRECTION (itemId, itemValue) VALUES ('N', '北');
INSERT INTO SUFFIX_DIRECTION (itemId, itemValue) VALUES ('S', '南');
INSERT INTO SUFFIX_DIRECTION (itemId, itemValue) VALUES ('E', '東');
INSERT INTO SUFFIX_DIRECTION (itemId, itemValue) VALUES ('W', '西');
