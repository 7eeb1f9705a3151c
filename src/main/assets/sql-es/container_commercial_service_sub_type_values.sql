-- container_commercial_service_sub_type_values.sql (es)
INSERT INTO LA311_CONTAINER_SERVICE_SUB_TYPE (itemId, itemValue, parentRequestForType) VALUES ('Damaged Lid', 'Tapa dañada', 'Repair');
INSERT INTO LA311_CONTAINER_SERVICE_SUB_TYPE (itemId, itemValue, parentRequestForType) VALUES ('Damaged Wheels', 'Ruedas dañadas', 'Repair');
INSERT INTO LA311_CONTAINER_SERVICE_SUB_TYPE (itemId, itemValue, parentRequestForType) VALUES ('Stolen', 'Robado', 'Replacement');
INSERT INTO LA311_CONTAINER_SERVICE_SUB_TYPE (itemId, itemValue, parentRequestForType) VALUES ('Burned', 'Quemado', 'Replacement');
INSERT INTO LA311_CONTAINER_SERVICE_SUB_TYPE (itemId, itemValue, parentRequestForType) VALUES ('Construction Debris', 'Escombros de construcción', 'Delivery');
INSERT INTO LA311_CONTAINER_SERVICE_SUB_TYPE (itemId, itemValue, parentRequestForType) VALUES ('Event', 'Evento', 'Delivery');
