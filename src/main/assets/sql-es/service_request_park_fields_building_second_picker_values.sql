-- service_request_park_fields_building_second_picker_values.sql (es)
INSERT INTO LA311_PARK_FIELDS_BUILDING_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Playground - Broken Equipment', 'Equipo roto', 'Sports Fields / Playgrounds /', 0);
INSERT INTO LA311_PARK_FIELDS_BUILDING_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Sports Field - Damaged Turf', 'Césped dañado', 'Sports Fields / Playgrounds /', 0);
INSERT INTO LA311_PARK_FIELDS_BUILDING_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Recreation Center - Building Repair', 'Reparación del edificio', 'Recreation Centers', 0);
INSERT INTO LA311_PARK_FIELDS_BUILDING_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Recreation Center - Lighting', 'Iluminación', 'Recreation Centers', 0);
INSERT INTO LA311_PARK_FIELDS_BUILDING_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Golf Course - Damaged Green', 'Green dañado', 'Golf Course', 0);
INSERT INTO LA311_PARK_FIELDS_BUILDING_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Golf Course - Fence Repair', 'Reparación de cerca', 'Golf Course', 0);
INSERT INTO LA311_PARK_FIELDS_BUILDING_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Restroom - Broken Fixture', 'Accesorio roto', 'Restrooms', 0);
INSERT INTO LA311_PARK_FIELDS_BUILDING_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Restroom - Needs Cleaning', 'Necesita limpieza', 'Restrooms', 0);
INSERT INTO LA311_PARK_FIELDS_BUILDING_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Sprinkler - Broken Head', 'Aspersor roto', 'Sprinklers', 0);
INSERT INTO LA311_PARK_FIELDS_BUILDING_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Sprinkler - Running Too Long', 'Funciona demasiado tiempo', 'Sprinklers', 0);
INSERT INTO LA311_PARK_FIELDS_BUILDING_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Park Issue - Lighting', 'Iluminación', 'Other Park Related Issues', 0);
INSERT INTO LA311_PARK_FIELDS_BUILDING_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Park Issue - Signage', 'Señalización', 'Other Park Related Issues', 0);
