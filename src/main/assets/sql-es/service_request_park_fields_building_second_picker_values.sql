-- service_request_park_fields_building_second_picker_values.sql (es)
INSERT INTO LA311_PARK_FIELDS_BUILDING_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Restroom - Broken Fixture', 'Accesorio roto', 'Restroom', 0);
INSERT INTO LA311_PARK_FIELDS_BUILDING_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Restroom - Needs Cleaning', 'Necesita limpieza', 'Restroom', 0);
INSERT INTO LA311_PARK_FIELDS_BUILDING_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Playground - Broken Equipment', 'Equipo roto', 'Playground', 0);
INSERT INTO LA311_PARK_FIELDS_BUILDING_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Playground - Unsafe Surface', 'Superficie peligrosa', 'Playground', 0);
INSERT INTO LA311_PARK_FIELDS_BUILDING_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Sports Field - Irrigation Problem', 'Problema de riego', 'Sports Field', 0);
INSERT INTO LA311_PARK_FIELDS_BUILDING_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Sports Field - Damaged Turf', 'Césped dañado', 'Sports Field', 0);
INSERT INTO LA311_PARK_FIELDS_BUILDING_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Restroom - Other', 'Otro', 'Restroom', 1);
INSERT INTO LA311_PARK_FIELDS_BUILDING_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Playground - Other', 'Otro', 'Playground', 1);
INSERT INTO LA311_PARK_FIELDS_BUILDING_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Sports Field - Other', 'Otro', 'Sports Field', 1);
