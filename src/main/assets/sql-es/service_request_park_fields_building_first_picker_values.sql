-- service_request_park_fields_building_first_picker_values.sql (es)
INSERT INTO LA311_PARK_FIELDS_BUILDING_MASTER (itemId, itemValue, otherRequired) VALUES ('Sports Fields / Playgrounds /', 'Campos deportivos / Áreas de juego / Canchas', 0);
INSERT INTO LA311_PARK_FIELDS_BUILDING_MASTER (itemId, itemValue, otherRequired) VALUES ('Recreation Centers', 'Centros recreativos', 0);
INSERT INTO LA311_PARK_FIELDS_BUILDING_MASTER (itemId, itemValue, otherRequired) VALUES ('Golf Course', 'Campo de golf', 0);
INSERT INTO LA311_PARK_FIELDS_BUILDING_MASTER (itemId, itemValue, otherRequired) VALUES ('Restrooms', 'Baños', 0);
INSERT INTO LA311_PARK_FIELDS_BUILDING_MASTER (itemId, itemValue, otherRequired) VALUES ('Sprinklers', 'Aspersores', 0);
INSERT INTO LA311_PARK_FIELDS_BUILDING_MASTER (itemId, itemValue, otherRequired) VALUES ('Other Park Related Issues', 'Otros problemas del parque', 0);
