-- week_day.sql (ko)
INSERT INTO WEEK_DAY (itemId, itemValue) VALUES ('Monday', '월요일');
INSERT INTO WEEK_DAY (itemId, itemValue) VALUES ('Tuesday', '화요일');
INSERT INTO WEEK_DAY (itemId, itemValue) VALUES ('Wednesday', '수요일');
INSERT INTO WEEK_DAY (itemId, itemValue) VALUES ('Thursday', '목요일');
INSERT INTO WEEK_DAY (itemId, itemValue) VALUES ('Friday', '금요일');
INSERT INTO WEEK_DAY (itemId, itemValue) VALUES ('Saturday', '토요일');
INSERT INTO WEEK_DAY (itemId, itemValue) VALUES ('Sunday', '일요일');
