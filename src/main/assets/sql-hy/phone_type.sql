-- phone_type.sql (hy)
INSERT INTO PHONE_TYPE (itemId, itemValue) VALUES ('Cell', 'Բջջային');
INSERT INTO PHONE_TYPE (itemId, itemValue) VALUES ('Home', 'Տուն');
INSERT INTO PHONE_TYPE (itemId, itemValue) VALUES ('Work', 'Աշխատանք');
