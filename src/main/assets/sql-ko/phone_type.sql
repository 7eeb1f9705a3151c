-- phone_type.sql (ko)
INSERT INTO PHONE_TYPE (itemId, itemValue) VALUES ('Cell', '휴대폰');
INSERT INTO PHONE_TYPE (itemId, itemValue) VALUES ('Home', '집');
INSERT INTO PHONE_TYPE (itemId, itemValue) VALUES ('Work', '직장');
