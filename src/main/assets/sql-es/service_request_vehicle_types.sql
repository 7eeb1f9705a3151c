-- service_request_vehicle_types.sql (es)
INSERT INTO LA311_VEHICLE_TYPE (itemId, itemValue) VALUES ('Car', 'Carro');
INSERT INTO LA311_VEHICLE_TYPE (itemId, itemValue) VALUES ('Pickup Truck', 'Camioneta');
INSERT INTO LA311_VEHICLE_TYPE (itemId, itemValue) VALUES ('Van', 'Furgoneta');
INSERT INTO LA311_VEHICLE_TYPE (itemId, itemValue) VALUES ('SUV', 'SUV');
INSERT INTO LA311_VEHICLE_TYPE (itemId, itemValue) VALUES ('Box Truck', 'Camión de caja');
INSERT INTO LA311_VEHICLE_TYPE (itemId, itemValue) VALUES ('Flatbed Truck', 'Camión de plataforma');
INSERT INTO LA311_VEHICLE_TYPE (itemId, itemValue) VALUES ('Motorcycle', 'Motocicleta');
INSERT INTO LA311_VEHICLE_TYPE (itemId, itemValue) VALUES ('Trailer', 'Remolque');
INSERT INTO LA311_VEHICLE_TYPE (itemId, itemValue) VALUES ('Other', 'Otro');
