-- service_request_obstruction_first_picker_values.sql (es)
INSERT INTO LA311_OBSTRUCTIONS_FIRST_PICKER (itemId, itemValue, otherRequired) VALUES ('Debris', 'Escombros', 0);
INSERT INTO LA311_OBSTRUCTIONS_FIRST_PICKER (itemId, itemValue, otherRequired) VALUES ('Construction Materials', 'Materiales de construcción', 0);
INSERT INTO LA311_OBSTRUCTIONS_FIRST_PICKER (itemId, itemValue, otherRequired) VALUES ('Vegetation', 'Vegetación', 0);
INSERT INTO LA311_OBSTRUCTIONS_FIRST_PICKER (itemId, itemValue, otherRequired) VALUES ('Trash Cans', 'Botes de basura', 0);
INSERT INTO LA311_OBSTRUCTIONS_FIRST_PICKER (itemId, itemValue, otherRequired) VALUES ('Illegal Lane Closure', 'Cierre ilegal de carril', 0);
INSERT INTO LA311_OBSTRUCTIONS_FIRST_PICKER (itemId, itemValue, otherRequired) VALUES ('Newsstand Violation', 'Infracción de puesto de periódicos', 0);
INSERT INTO LA311_OBSTRUCTIONS_FIRST_PICKER (itemId, itemValue, otherRequired) VALUES ('Other', 'Otro', 1);
