-- status.sql (zh-rTW)
INSERT INTO status (itemId, itemValue) VALUES ('Open', '已開啟');
INSERT INTO status (itemId, itemValue) VALUES ('Pending', '待處理');
INSERT INTO status (itemId, itemValue) VALUES ('In Progress', '處理中');
INSERT INTO status (itemId, itemValue) VALUES ('Closed', '已關閉');
INSERT INTO status (itemId, itemValue) VALUES ('Cancelled', '已取消');
INSERT INTO status (itemId, itemValue) VALUES ('Referred Out', '已轉交');
