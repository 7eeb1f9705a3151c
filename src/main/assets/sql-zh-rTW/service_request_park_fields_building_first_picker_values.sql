-- service_request_park_fields_building_first_picker_values.sql (zh-rTW)
INSERT INTO LA311_PARK_FIELDS_BUILDING_MASTER (itemId, itemValue, otherRequired) VALUES ('Sports Fields / Playgrounds /', 'Sports Fields / Playgrounds / Courts', 0);
INSERT INTO LA311_PARK_FIELDS_BUILDING_MASTER (itemId, itemValue, otherRequired) VALUES ('Recreation Centers', 'Recreation Centers', 0);
INSERT INTO LA311_PARK_FIELDS_BUILDING_MASTER (itemId, itemValue, otherRequired) VALUES ('Golf Course', 'Golf Course', 0);
INSERT INTO LA311_PARK_FIELDS_BUILDING_MASTER (itemId, itemValue, otherRequired) VALUES ('Restrooms', 'Restrooms', 0);
INSERT INTO LA311_PARK_FIELDS_BUILDING_MASTER (itemId, itemValue, otherRequired) VALUES ('Sprinklers', 'Sprinklers', 0);
INSERT INTO LA311_PARK_FIELDS_BUILDING_MASTER (itemId, itemValue, otherRequired) VALUES ('Other Park Related Issues', 'Other Park Related Issues', 0);
