-- service_request_park_graffiti_trash_second_picker_values.sql (es)
INSERT INTO LA311_PARK_GRAFFITI_TRASH_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Trash - Overflowing Trash Can', 'Bote de basura lleno', 'Trash / Cleanliness', 0);
INSERT INTO LA311_PARK_GRAFFITI_TRASH_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Trash - Illegal Dumping', 'Basura tirada ilegalmente', 'Trash / Cleanliness', 0);
INSERT INTO LA311_PARK_GRAFFITI_TRASH_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Trash - Other', 'Otro', 'Trash / Cleanliness', 1);
