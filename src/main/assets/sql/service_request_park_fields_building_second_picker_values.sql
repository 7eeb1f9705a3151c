-- service_request_park_fields_building_second_picker_values.sql (en)
INSERT INTO LA311_PARK_FIELDS_BUILDING_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Restroom - Broken Fixture', 'Broken Fixture', 'Restroom', 0);
INSERT INTO LA311_PARK_FIELDS_BUILDING_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Restroom - Needs Cleaning', 'Needs Cleaning', 'Restroom', 0);
INSERT INTO LA311_PARK_FIELDS_BUILDING_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Playground - Broken Equipment', 'Broken Equipment', 'Playground', 0);
INSERT INTO LA311_PARK_FIELDS_BUILDING_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Playground - Unsafe Surface', 'Unsafe Surface', 'Playground', 0);
INSERT INTO LA311_PARK_FIELDS_BUILDING_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Sports Field - Irrigation Problem', 'Irrigation Problem', 'Sports Field', 0);
INSERT INTO LA311_PARK_FIELDS_BUILDING_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Sports Field - Damaged Turf', 'Damaged Turf', 'Sports Field', 0);
INSERT INTO LA311_PARK_FIELDS_BUILDING_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Restroom - Other', 'Other', 'Restroom', 1);
INSERT INTO LA311_PARK_FIELDS_BUILDING_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Playground - Other', 'Other', 'Playground', 1);
INSERT INTO LA311_PARK_FIELDS_BUILDING_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Sports Field - Other', 'Other', 'Sports Field', 1);
