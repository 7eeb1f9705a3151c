-- service_request_obstruction_second_picker_values.sql (es)
INSERT INTO LA311_OBSTRUCTIONS_SECOND_PICKER (firstPickerItemId, itemId, itemValue) VALUES ('Debris', 'Street', 'Calle');
INSERT INTO LA311_OBSTRUCTIONS_SECOND_PICKER (firstPickerItemId, itemId, itemValue) VALUES ('Debris', 'Sidewalk', 'Banqueta');
INSERT INTO LA311_OBSTRUCTIONS_SECOND_PICKER (firstPickerItemId, itemId, itemValue) VALUES ('Debris', 'Alley', 'Callejón');
INSERT INTO LA311_OBSTRUCTIONS_SECOND_PICKER (firstPickerItemId, itemId, itemValue) VALUES ('Construction Materials', 'Street', 'Calle');
INSERT INTO LA311_OBSTRUCTIONS_SECOND_PICKER (firstPickerItemId, itemId, itemValue) VALUES ('Construction Materials', 'Sidewalk', 'Banqueta');
INSERT INTO LA311_OBSTRUCTIONS_SECOND_PICKER (firstPickerItemId, itemId, itemValue) VALUES ('Construction Materials', 'Alley', 'Callejón');
INSERT INTO LA311_OBSTRUCTIONS_SECOND_PICKER (firstPickerItemId, itemId, itemValue) VALUES ('Vegetation', 'Street', 'Calle');
INSERT INTO LA311_OBSTRUCTIONS_SECOND_PICKER (firstPickerItemId, itemId, itemValue) VALUES ('Vegetation', 'Sidewalk', 'Banqueta');
INSERT INTO LA311_OBSTRUCTIONS_SECOND_PICKER (firstPickerItemId, itemId, itemValue) VALUES ('Vegetation', 'Alley', 'Callejón');
INSERT INTO LA311_OBSTRUCTIONS_SECOND_PICKER (firstPickerItemId, itemId, itemValue) VALUES ('Trash Cans', 'Street', 'Calle');
INSERT INTO LA311_OBSTRUCTIONS_SECOND_PICKER (firstPickerItemId, itemId, itemValue) VALUES ('Trash Cans', 'Sidewalk', 'Banqueta');
INSERT INTO LA311_OBSTRUCTIONS_SECOND_PICKER (firstPickerItemId, itemId, itemValue) VALUES ('Trash Cans', 'Alley', 'Callejón');
INSERT INTO LA311_OBSTRUCTIONS_SECOND_PICKER (firstPickerItemId, itemId, itemValue) VALUES ('Illegal Lane Closure', 'Peak Hours', 'Horas pico');
INSERT INTO LA311_OBSTRUCTIONS_SECOND_PICKER (firstPickerItemId, itemId, itemValue) VALUES ('Illegal Lane Closure', 'Off Peak Hours', 'Fuera de horas pico');
