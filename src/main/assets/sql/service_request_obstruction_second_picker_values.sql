-- service_request_obstruction_second_picker_values.sql (en)
INSERT INTO LA311_OBSTRUCTIONS_SECOND_PICKER (firstPickerItemId, itemId, itemValue) VALUES ('Street', 'Debris', 'Debris');
INSERT INTO LA311_OBSTRUCTIONS_SECOND_PICKER (firstPickerItemId, itemId, itemValue) VALUES ('Street', 'Construction Materials', 'Construction Materials');
INSERT INTO LA311_OBSTRUCTIONS_SECOND_PICKER (firstPickerItemId, itemId, itemValue) VALUES ('Street', 'Vegetation', 'Vegetation');
INSERT INTO LA311_OBSTRUCTIONS_SECOND_PICKER (firstPickerItemId, itemId, itemValue) VALUES ('Sidewalk', 'Debris', 'Debris');
INSERT INTO LA311_OBSTRUCTIONS_SECOND_PICKER (firstPickerItemId, itemId, itemValue) VALUES ('Sidewalk', 'Construction Materials', 'Construction Materials');
INSERT INTO LA311_OBSTRUCTIONS_SECOND_PICKER (firstPickerItemId, itemId, itemValue) VALUES ('Sidewalk', 'Vegetation', 'Vegetation');
INSERT INTO LA311_OBSTRUCTIONS_SECOND_PICKER (firstPickerItemId, itemId, itemValue) VALUES ('Alley', 'Debris', 'Debris');
INSERT INTO LA311_OBSTRUCTIONS_SECOND_PICKER (firstPickerItemId, itemId, itemValue) VALUES ('Alley', 'Construction Materials', 'Construction Materials');
INSERT INTO LA311_OBSTRUCTIONS_SECOND_PICKER (firstPickerItemId, itemId, itemValue) VALUES ('Alley', 'Vegetation', 'Vegetation');
