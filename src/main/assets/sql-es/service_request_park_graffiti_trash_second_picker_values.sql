-- service_request_park_graffiti_trash_second_picker_values.sql (es)
INSERT INTO LA311_PARK_GRAFFITI_TRASH_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Graffiti - On Building', 'En edificio', 'Graffiti', 0);
INSERT INTO LA311_PARK_GRAFFITI_TRASH_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Graffiti - On Playground', 'En área de juegos', 'Graffiti', 0);
INSERT INTO LA311_PARK_GRAFFITI_TRASH_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Trash - Overflowing Trash Can', 'Bote de basura lleno', 'Trash', 0);
INSERT INTO LA311_PARK_GRAFFITI_TRASH_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Trash - Illegal Dumping', 'Basura tirada ilegalmente', 'Trash', 0);
INSERT INTO LA311_PARK_GRAFFITI_TRASH_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Graffiti - Other', 'Otro', 'Graffiti', 1);
INSERT INTO LA311_PARK_GRAFFITI_TRASH_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Trash - Other', 'Otro', 'Trash', 1);
