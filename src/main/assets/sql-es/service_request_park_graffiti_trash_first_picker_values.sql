-- service_request_park_graffiti_trash_first_picker_values.sql (es)
INSERT INTO LA311_PARK_GRAFFITI_TRASH_MASTER (itemId, itemValue, otherRequired) VALUES ('Graffiti', 'Grafiti', 0);
INSERT INTO LA311_PARK_GRAFFITI_TRASH_MASTER (itemId, itemValue, otherRequired) VALUES ('Trash / Cleanliness', 'Basura', 0);
INSERT INTO LA311_PARK_GRAFFITI_TRASH_MASTER (itemId, itemValue, otherRequired) VALUES ('Other', 'Otro', 1);
