-- phone_type.sql (es)
INSERT INTO PHONE_TYPE (itemId, itemValue) VALUES ('Cell', 'Celular');
INSERT INTO PHONE_TYPE (itemId, itemValue) VALUES ('Home', 'Casa');
INSERT INTO PHONE_TYPE (itemId, itemValue) VALUES ('Work', 'Trabajo');
