-- service_request_dockless_mobility_device_type_values.sql (zh-rCN)
INSERT INTO LA311_DOCKLESS_MOBILITY_DEVICE_TYPE (itemId, itemValue) VALUES ('E-Scooter', 'E-Scooter');
INSERT INTO LA311_DOCKLESS_MOBILITY_DEVICE_TYPE (itemId, itemValue) VALUES ('Bike', 'Bike');
