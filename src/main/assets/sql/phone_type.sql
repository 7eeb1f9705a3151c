-- phone_type.sql (en)
INSERT INTO PHONE_TYPE (itemId, itemValue) VALUES ('Cell', 'Cell');
INSERT INTO PHONE_TYPE (itemId, itemValue) VALUES ('Home', 'Home');
INSERT INTO PHONE_TYPE (itemId, itemValue) VALUES ('Work', 'Work');
