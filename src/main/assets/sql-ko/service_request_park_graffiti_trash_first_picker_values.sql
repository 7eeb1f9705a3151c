-- service_request_park_graffiti_trash_first_picker_values.sql (ko)
INSERT INTO LA311_PARK_GRAFFITI_TRASH_MASTER (itemId, itemValue, otherRequired) VALUES ('Graffiti', 'Graffiti', 0);
INSERT INTO LA311_PARK_GRAFFITI_TRASH_MASTER (itemId, itemValue, otherRequired) VALUES ('Trash / Cleanliness', 'Trash', 0);
INSERT INTO LA311_PARK_GRAFFITI_TRASH_MASTER (itemId, itemValue, otherRequired) VALUES ('Other', '기타', 1);
