-- status.sql (es)
INSERT INTO status (itemId, itemValue) VALUES ('Open', 'Abierto');
INSERT INTO status (itemId, itemValue) VALUES ('Pending', 'Pendiente');
INSERT INTO status (itemId, itemValue) VALUES ('In Progress', 'En curso');
INSERT INTO status (itemId, itemValue) VALUES ('Closed', 'Cerrado');
INSERT INTO status (itemId, itemValue) VALUES ('Cancelled', 'Cancelado');
INSERT INTO status (itemId, itemValue) VALUES ('Referred Out', 'Remitido');
