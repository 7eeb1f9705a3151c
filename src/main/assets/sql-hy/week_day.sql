-- week_day.sql (hy)
INSERT INTO WEEK_DAY (itemId, itemValue) VALUES ('Monday', 'Երկուշաբթի');
INSERT INTO WEEK_DAY (itemId, itemValue) VALUES ('Tuesday', 'Երեքշաբթի');
INSERT INTO WEEK_DAY (itemId, itemValue) VALUES ('Wednesday', 'Չորեքշաբթի');
INSERT INTO WEEK_DAY (itemId, itemValue) VALUES ('Thursday', 'Հինգշաբթի');
INSERT INTO WEEK_DAY (itemId, itemValue) VALUES ('Friday', 'Ուրբաթ');
INSERT INTO WEEK_DAY (itemId, itemValue) VALUES ('Saturday', 'Շաբաթ');
INSERT INTO WEEK_DAY (itemId, itemValue) VALUES ('Sunday', 'Կիրակի');
