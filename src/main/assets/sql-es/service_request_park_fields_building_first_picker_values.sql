-- service_request_park_fields_building_first_picker_values.sql (es)
INSERT INTO LA311_PARK_FIELDS_BUILDING_MASTER (itemId, itemValue, otherRequired) VALUES ('Restroom', 'Baño', 0);
INSERT INTO LA311_PARK_FIELDS_BUILDING_MASTER (itemId, itemValue, otherRequired) VALUES ('Playground', 'Área de juegos', 0);
INSERT INTO LA311_PARK_FIELDS_BUILDING_MASTER (itemId, itemValue, otherRequired) VALUES ('Sports Field', 'Campo deportivo', 0);
INSERT INTO LA311_PARK_FIELDS_BUILDING_MASTER (itemId, itemValue, otherRequired) VALUES ('Other', 'Otro', 1);
