-- service_request_vehicle_types.sql (zh-rCN)
INSERT INTO LA311_VEHICLE_TYPE (itemId, itemValue) VALUES ('Car', 'Car');
INSERT INTO LA311_VEHICLE_TYPE (itemId, itemValue) VALUES ('Pickup Truck', 'Pickup Truck');
INSERT INTO LA311_VEHICLE_TYPE (itemId, itemValue) VALUES ('Van', 'Van');
INSERT INTO LA311_VEHICLE_TYPE (itemId, itemValue) VALUES ('SUV', 'SUV');
INSERT INTO LA311_VEHICLE_TYPE (itemId, itemValue) VALUES ('Box Truck', 'Box Truck');
INSERT INTO LA311_VEHICLE_TYPE (itemId, itemValue) VALUES ('Flatbed Truck', 'Flatbed Truck');
INSERT INTO LA311_VEHICLE_TYPE (itemId, itemValue) VALUES ('Motorcycle', 'Motorcycle');
INSERT INTO LA311_VEHICLE_TYPE (itemId, itemValue) VALUES ('Trailer', 'Trailer');
INSERT INTO LA311_VEHICLE_TYPE (itemId, itemValue) VALUES ('Other', '其他');
