-- phone_type.sql (zh-rTW)
INSERT INTO PHONE_TYPE (itemId, itemValue) VALUES ('Cell', '手機');
INSERT INTO PHONE_TYPE (itemId, itemValue) VALUES ('Home', '住宅');
INSERT INTO PHONE_TYPE (itemId, itemValue) VALUES ('Work', '工作');
