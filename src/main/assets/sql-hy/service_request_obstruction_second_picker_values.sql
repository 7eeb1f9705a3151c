-- service_request_obstruction_second_picker_values.sql (hy)
INSERT INTO LA311_OBSTRUCTIONS_SECOND_PICKER (firstPickerItemId, itemId, itemValue) VALUES ('Debris', 'Street', 'Street');
INSERT INTO LA311_OBSTRUCTIONS_SECOND_PICKER (firstPickerItemId, itemId, itemValue) VALUES ('Debris', 'Sidewalk', 'Sidewalk');
INSERT INTO LA311_OBSTRUCTIONS_SECOND_PICKER (firstPickerItemId, itemId, itemValue) VALUES ('Debris', 'Alley', 'Alley');
INSERT INTO LA311_OBSTRUCTIONS_SECOND_PICKER (firstPickerItemId, itemId, itemValue) VALUES ('Construction Materials', 'Street', 'Street');
INSERT INTO LA311_OBSTRUCTIONS_SECOND_PICKER (firstPickerItemId, itemId, itemValue) VALUES ('Construction Materials', 'Sidewalk', 'Sidewalk');
INSERT INTO LA311_OBSTRUCTIONS_SECOND_PICKER (firstPickerItemId, itemId, itemValue) VALUES ('Construction Materials', 'Alley', 'Alley');
INSERT INTO LA311_OBSTRUCTIONS_SECOND_PICKER (firstPickerItemId, itemId, itemValue) VALUES ('Vegetation', 'Street', 'Street');
INSERT INTO LA311_OBSTRUCTIONS_SECOND_PICKER (firstPickerItemId, itemId, itemValue) VALUES ('Vegetation', 'Sidewalk', 'Sidewalk');
INSERT INTO LA311_OBSTRUCTIONS_SECOND_PICKER (firstPickerItemId, itemId, itemValue) VALUES ('Vegetation', 'Alley', 'Alley');
INSERT INTO LA311_OBSTRUCTIONS_SECOND_PICKER (firstPickerItemId, itemId, itemValue) VALUES ('Trash Cans', 'Street', 'Street');
INSERT INTO LA311_OBSTRUCTIONS_SECOND_PICKER (firstPickerItemId, itemId, itemValue) VALUES ('Trash Cans', 'Sidewalk', 'Sidewalk');
INSERT INTO LA311_OBSTRUCTIONS_SECOND_PICKER (firstPickerItemId, itemId, itemValue) VALUES ('Trash Cans', 'Alley', 'Alley');
INSERT INTO LA311_OBSTRUCTIONS_SECOND_PICKER (firstPickerItemId, itemId, itemValue) VALUES ('Illegal Lane Closure', 'Peak Hours', 'Peak Hours');
INSERT INTO LA311_OBSTRUCTIONS_SECOND_PICKER (firstPickerItemId, itemId, itemValue) VALUES ('Illegal Lane Closure', 'Off Peak Hours', 'Off Peak Hours');
