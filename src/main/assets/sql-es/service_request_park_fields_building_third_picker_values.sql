-- service_request_park_fields_building_third_picker_values.sql (es)
INSERT INTO LA311_PARK_FIELDS_BUILDING_SUBDETAILS (itemId, itemValue, parentItemId, otherRequired) VALUES ('Restroom - Broken Fixture - Sink', 'Lavabo', 'Restroom - Broken Fixture', 0);
INSERT INTO LA311_PARK_FIELDS_BUILDING_SUBDETAILS (itemId, itemValue, parentItemId, otherRequired) VALUES ('Restroom - Broken Fixture - Toilet', 'Inodoro', 'Restroom - Broken Fixture', 0);
INSERT INTO LA311_PARK_FIELDS_BUILDING_SUBDETAILS (itemId, itemValue, parentItemId, otherRequired) VALUES ('Playground - Broken Equipment - Swing', 'Columpio', 'Playground - Broken Equipment', 0);
INSERT INTO LA311_PARK_FIELDS_BUILDING_SUBDETAILS (itemId, itemValue, parentItemId, otherRequired) VALUES ('Playground - Broken Equipment - Slide', 'Tobogán', 'Playground - Broken Equipment', 0);
