-- service_request_park_fields_building_second_picker_values.sql (zh-rTW)
INSERT INTO LA311_PARK_FIELDS_BUILDING_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Playground - Broken Equipment', 'Broken Equipment', 'Sports Fields / Playgrounds /', 0);
INSERT INTO LA311_PARK_FIELDS_BUILDING_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Sports Field - Damaged Turf', 'Damaged Turf', 'Sports Fields / Playgrounds /', 0);
INSERT INTO LA311_PARK_FIELDS_BUILDING_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Recreation Center - Building Repair', 'Building Repair', 'Recreation Centers', 0);
INSERT INTO LA311_PARK_FIELDS_BUILDING_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Recreation Center - Lighting', 'Lighting', 'Recreation Centers', 0);
INSERT INTO LA311_PARK_FIELDS_BUILDING_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Golf Course - Damaged Green', 'Damaged Green', 'Golf Course', 0);
INSERT INTO LA311_PARK_FIELDS_BUILDING_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Golf Course - Fence Repair', 'Fence Repair', 'Golf Course', 0);
INSERT INTO LA311_PARK_FIELDS_BUILDING_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Restroom - Broken Fixture', 'Broken Fixture', 'Restrooms', 0);
INSERT INTO LA311_PARK_FIELDS_BUILDING_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Restroom - Needs Cleaning', 'Needs Cleaning', 'Restrooms', 0);
INSERT INTO LA311_PARK_FIELDS_BUILDING_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Sprinkler - Broken Head', 'Broken Sprinkler Head', 'Sprinklers', 0);
INSERT INTO LA311_PARK_FIELDS_BUILDING_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Sprinkler - Running Too Long', 'Running Too Long', 'Sprinklers', 0);
INSERT INTO LA311_PARK_FIELDS_BUILDING_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Park Issue - Lighting', 'Lighting', 'Other Park Related Issues', 0);
INSERT INTO LA311_PARK_FIELDS_BUILDING_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Park Issue - Signage', 'Signage', 'Other Park Related Issues', 0);
