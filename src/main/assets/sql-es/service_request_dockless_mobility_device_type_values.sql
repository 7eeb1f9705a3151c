-- service_request_dockless_mobility_device_type_values.sql (es)
INSERT INTO LA311_DOCKLESS_MOBILITY_DEVICE_TYPE (itemId, itemValue) VALUES ('E-Scooter', 'Scooter eléctrico');
INSERT INTO LA311_DOCKLESS_MOBILITY_DEVICE_TYPE (itemId, itemValue) VALUES ('Bike', 'Bicicleta');
