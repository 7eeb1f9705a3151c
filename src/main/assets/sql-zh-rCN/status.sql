-- status.sql (zh-rCN)
INSERT INTO status (itemId, itemValue) VALUES ('Open', '已开启');
INSERT INTO status (itemId, itemValue) VALUES ('Pending', '待处理');
INSERT INTO status (itemId, itemValue) VALUES ('In Progress', '处理中');
INSERT INTO status (itemId, itemValue) VALUES ('Closed', '已关闭');
INSERT INTO status (itemId, itemValue) VALUES ('Cancelled', '已取消');
INSERT INTO status (itemId, itemValue) VALUES ('Referred Out', '已转交');
