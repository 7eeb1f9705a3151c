-- container_commercial_service_sub_type_values.sql (zh-rTW)
INSERT INTO LA311_CONTAINER_SERVICE_SUB_TYPE (itemId, itemValue, parentRequestForType) VALUES ('Damaged Lid', 'Damaged Lid', 'Repair');
INSERT INTO LA311_CONTAINER_SERVICE_SUB_TYPE (itemId, itemValue, parentRequestForType) VALUES ('Damaged Wheels', 'Damaged Wheels', 'Repair');
INSERT INTO LA311_CONTAINER_SERVICE_SUB_TYPE (itemId, itemValue, parentRequestForType) VALUES ('Stolen', 'Stolen', 'Replacement');
INSERT INTO LA311_CONTAINER_SERVICE_SUB_TYPE (itemId, itemValue, parentRequestForType) VALUES ('Burned', 'Burned', 'Replacement');
INSERT INTO LA311_CONTAINER_SERVICE_SUB_TYPE (itemId, itemValue, parentRequestForType) VALUES ('Construction Debris', 'Construction Debris', 'Delivery');
INSERT INTO LA311_CONTAINER_SERVICE_SUB_TYPE (itemId, itemValue, parentRequestForType) VALUES ('Event', 'Event', 'Delivery');
