-- service_request_obstruction_second_picker_values.sql (es)
INSERT INTO LA311_OBSTRUCTIONS_SECOND_PICKER (firstPickerItemId, itemId, itemValue) VALUES ('Street', 'Debris', 'Escombros');
INSERT INTO LA311_OBSTRUCTIONS_SECOND_PICKER (firstPickerItemId, itemId, itemValue) VALUES ('Street', 'Construction Materials', 'Materiales de construcción');
INSERT INTO LA311_OBSTRUCTIONS_SECOND_PICKER (firstPickerItemId, itemId, itemValue) VALUES ('Street', 'Vegetation', 'Vegetación');
INSERT INTO LA311_OBSTRUCTIONS_SECOND_PICKER (firstPickerItemId, itemId, itemValue) VALUES ('Sidewalk', 'Debris', 'Escombros');
INSERT INTO LA311_OBSTRUCTIONS_SECOND_PICKER (firstPickerItemId, itemId, itemValue) VALUES ('Sidewalk', 'Construction Materials', 'Materiales de construcción');
INSERT INTO LA311_OBSTRUCTIONS_SECOND_PICKER (firstPickerItemId, itemId, itemValue) VALUES ('Sidewalk', 'Vegetation', 'Vegetación');
INSERT INTO LA311_OBSTRUCTIONS_SECOND_PICKER (firstPickerItemId, itemId, itemValue) VALUES ('Alley', 'Debris', 'Escombros');
INSERT INTO LA311_OBSTRUCTIONS_SECOND_PICKER (firstPickerItemId, itemId, itemValue) VALUES ('Alley', 'Construction Materials', 'Materiales de construcción');
INSERT INTO LA311_OBSTRUCTIONS_SECOND_PICKER (firstPickerItemId, itemId, itemValue) VALUES ('Alley', 'Vegetation', 'Vegetación');
