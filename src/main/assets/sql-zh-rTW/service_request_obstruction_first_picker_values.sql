-- service_request_obstruction_first_picker_values.sql (zh-rTW)
INSERT INTO LA311_OBSTRUCTIONS_FIRST_PICKER (itemId, itemValue, otherRequired) VALUES ('Street', 'Street', 0);
INSERT INTO LA311_OBSTRUCTIONS_FIRST_PICKER (itemId, itemValue, otherRequired) VALUES ('Sidewalk', 'Sidewalk', 0);
INSERT INTO LA311_OBSTRUCTIONS_FIRST_PICKER (itemId, itemValue, otherRequired) VALUES ('Alley', 'Alley', 0);
