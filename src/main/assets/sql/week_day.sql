-- week_day.sql (en)
INSERT INTO WEEK_DAY (itemId, itemValue) VALUES ('Monday', 'Monday');
INSERT INTO WEEK_DAY (itemId, itemValue) VALUES ('Tuesday', 'Tuesday');
INSERT INTO WEEK_DAY (itemId, itemValue) VALUES ('Wednesday', 'Wednesday');
INSERT INTO WEEK_DAY (itemId, itemValue) VALUES ('Thursday', 'Thursday');
INSERT INTO WEEK_DAY (itemId, itemValue) VALUES ('Friday', 'Friday');
INSERT INTO WEEK_DAY (itemId, itemValue) VALUES ('Saturday', 'Saturday');
INSERT INTO WEEK_DAY (itemId, itemValue) VALUES ('Sunday', 'Sunday');
