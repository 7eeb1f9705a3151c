-- service_request_park_fields_building_third_picker_values.sql (hy)
INSERT INTO LA311_PARK_FIELDS_BUILDING_SUBDETAILS (itemId, itemValue, parentItemId, otherRequired) VALUES ('Restroom - Broken Fixture - Sink', 'Sink', 'Restroom - Broken Fixture', 0);
INSERT INTO LA311_PARK_FIELDS_BUILDING_SUBDETAILS (itemId, itemValue, parentItemId, otherRequired) VALUES ('Restroom - Broken Fixture - Toilet', 'Toilet', 'Restroom - Broken Fixture', 0);
INSERT INTO LA311_PARK_FIELDS_BUILDING_SUBDETAILS (itemId, itemValue, parentItemId, otherRequired) VALUES ('Playground - Broken Equipment - Swing', 'Swing', 'Playground - Broken Equipment', 0);
INSERT INTO LA311_PARK_FIELDS_BUILDING_SUBDETAILS (itemId, itemValue, parentItemId, otherRequired) VALUES ('Playground - Broken Equipment - Slide', 'Slide', 'Playground - Broken Equipment', 0);
