-- week_day.sql (es)
INSERT INTO WEEK_DAY (itemId, itemValue) VALUES ('Monday', 'Lunes');
INSERT INTO WEEK_DAY (itemId, itemValue) VALUES ('Tuesday', 'Martes');
INSERT INTO WEEK_DAY (itemId, itemValue) VALUES ('Wednesday', 'Miércoles');
INSERT INTO WEEK_DAY (itemId, itemValue) VALUES ('Thursday', 'Jueves');
INSERT INTO WEEK_DAY (itemId, itemValue) VALUES ('Friday', 'Viernes');
INSERT INTO WEEK_DAY (itemId, itemValue) VALUES ('Saturday', 'Sábado');
INSERT INTO WEEK_DAY (itemId, itemValue) VALUES ('Sunday', 'Domingo');
