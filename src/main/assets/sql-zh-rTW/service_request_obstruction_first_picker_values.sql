-- service_request_obstruction_first_picker_values.sql (zh-rTW)
INSERT INTO LA311_OBSTRUCTIONS_FIRST_PICKER (itemId, itemValue, otherRequired) VALUES ('Debris', 'Debris', 0);
INSERT INTO LA311_OBSTRUCTIONS_FIRST_PICKER (itemId, itemValue, otherRequired) VALUES ('Construction Materials', 'Construction Materials', 0);
INSERT INTO LA311_OBSTRUCTIONS_FIRST_PICKER (itemId, itemValue, otherRequired) VALUES ('Vegetation', 'Vegetation', 0);
INSERT INTO LA311_OBSTRUCTIONS_FIRST_PICKER (itemId, itemValue, otherRequired) VALUES ('Trash Cans', 'Trash Cans', 0);
INSERT INTO LA311_OBSTRUCTIONS_FIRST_PICKER (itemId, itemValue, otherRequired) VALUES ('Illegal Lane Closure', 'Illegal Lane Closure', 0);
INSERT INTO LA311_OBSTRUCTIONS_FIRST_PICKER (itemId, itemValue, otherRequired) VALUES ('Newsstand Violation', 'Newsstand Violation', 0);
INSERT INTO LA311_OBSTRUCTIONS_FIRST_PICKER (itemId, itemValue, otherRequired) VALUES ('Other', 'Other', 1);
