-- week_day.sql (zh-rCN)
INSERT INTO WEEK_DAY (itemId, itemValue) VALUES ('Monday', '星期一');
INSERT INTO WEEK_DAY (itemId, itemValue) VALUES ('Tuesday', '星期二');
INSERT INTO WEEK_DAY (itemId, itemValue) VALUES ('Wednesday', '星期三');
INSERT INTO WEEK_DAY (itemId, itemValue) VALUES ('Thursday', '星期四');
INSERT INTO WEEK_DAY (itemId, itemValue) VALUES ('Friday', '星期五');
INSERT INTO WEEK_DAY (itemId, itemValue) VALUES ('Saturday', '星期六');
INSERT INTO WEEK_DAY (itemId, itemValue) VALUES ('Sunday', '星期日');
