-- service_request_park_fields_building_first_picker_values.sql (zh-rCN)
INSERT INTO LA311_PARK_FIELDS_BUILDING_MASTER (itemId, itemValue, otherRequired) VALUES ('Restroom', 'Restroom', 0);
INSERT INTO LA311_PARK_FIELDS_BUILDING_MASTER (itemId, itemValue, otherRequired) VALUES ('Playground', 'Playground', 0);
INSERT INTO LA311_PARK_FIELDS_BUILDING_MASTER (itemId, itemValue, otherRequired) VALUES ('Sports Field', 'Sports Field', 0);
INSERT INTO LA311_PARK_FIELDS_BUILDING_MASTER (itemId, itemValue, otherRequired) VALUES ('Other', '其他', 1);
