-- suffix_direction.sql (zh-rCN)
INSERT INTO SUFFIX_DIRECTION (itemId, itemValue) VALUES ('', '');
INSERT INTO SUFFIX_DIRECTION (itemId, itemValue) VALUES ('N', '北');
INSERT INTO SUFFIX_DIRECTION (itemId, itemValue) VALUES ('S', '南');
INSERT INTO SUFFIX_DIRECTION (itemId, itemValue) VALUES ('E', '东');
INSERT INTO SUFFIX_DIRECTION (itemId, itemValue) VALUES ('W', '西');
