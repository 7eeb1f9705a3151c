-- status.sql (ko)
INSERT INTO status (itemId, itemValue) VALUES ('Open', '접수됨');
INSERT INTO status (itemId, itemValue) VALUES ('Pending', '대기 중');
INSERT INTO status (itemId, itemValue) VALUES ('In Progress', '처리 중');
INSERT INTO status (itemId, itemValue) VALUES ('Closed', '종료됨');
INSERT INTO status (itemId, itemValue) VALUES ('Cancelled', '취소됨');
INSERT INTO status (itemId, itemValue) VALUES ('Referred Out', '이관됨');
