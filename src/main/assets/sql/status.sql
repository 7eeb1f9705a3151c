-- status.sql (en)
INSERT INTO status (itemId, itemValue) VALUES ('Open', 'Open');
INSERT INTO status (itemId, itemValue) VALUES ('Pending', 'Pending');
INSERT INTO status (itemId, itemValue) VALUES ('In Progress', 'In Progress');
INSERT INTO status (itemId, itemValue) VALUES ('Closed', 'Closed');
INSERT INTO status (itemId, itemValue) VALUES ('Cancelled', 'Cancelled');
INSERT INTO status (itemId, itemValue) VALUES ('Referred Out', 'Referred Out');
