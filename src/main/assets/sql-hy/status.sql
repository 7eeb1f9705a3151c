-- status.sql (hy)
INSERT INTO status (itemId, itemValue) VALUES ('Open', 'Բաց');
INSERT INTO status (itemId, itemValue) VALUES ('Pending', 'Սպասման մեջ');
INSERT INTO status (itemId, itemValue) VALUES ('In Progress', 'Ընթացքում');
INSERT INTO status (itemId, itemValue) VALUES ('Closed', 'Փակ');
INSERT INTO status (itemId, itemValue) VALUES ('Cancelled', 'Չեղարկված');
INSERT INTO status (itemId, itemValue) VALUES ('Referred Out', 'Ուղարկված');
