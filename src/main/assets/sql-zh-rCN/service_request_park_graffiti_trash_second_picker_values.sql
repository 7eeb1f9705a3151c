-- service_request_park_graffiti_trash_second_picker_values.sql (zh-rCN)
INSERT INTO LA311_PARK_GRAFFITI_TRASH_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Graffiti - On Building', 'On Building', 'Graffiti', 0);
INSERT INTO LA311_PARK_GRAFFITI_TRASH_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Graffiti - On Playground', 'On Playground', 'Graffiti', 0);
INSERT INTO LA311_PARK_GRAFFITI_TRASH_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Trash - Overflowing Trash Can', 'Overflowing Trash Can', 'Trash', 0);
INSERT INTO LA311_PARK_GRAFFITI_TRASH_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Trash - Illegal Dumping', 'Illegal Dumping', 'Trash', 0);
INSERT INTO LA311_PARK_GRAFFITI_TRASH_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Graffiti - Other', '其他', 'Graffiti', 1);
INSERT INTO LA311_PARK_GRAFFITI_TRASH_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Trash - Other', '其他', 'Trash', 1);
