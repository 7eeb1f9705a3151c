-- service_request_obstruction_first_picker_values.sql (es)
INSERT INTO LA311_OBSTRUCTIONS_FIRST_PICKER (itemId, itemValue, otherRequired) VALUES ('Street', 'Calle', 0);
INSERT INTO LA311_OBSTRUCTIONS_FIRST_PICKER (itemId, itemValue, otherRequired) VALUES ('Sidewalk', 'Banqueta', 0);
INSERT INTO LA311_OBSTRUCTIONS_FIRST_PICKER (itemId, itemValue, otherRequired) VALUES ('Alley', 'Callejón', 0);
