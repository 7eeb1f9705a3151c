-- service_request_park_graffiti_trash_second_picker_values.sql (zh-rCN)
INSERT INTO LA311_PARK_GRAFFITI_TRASH_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Trash - Overflowing Trash Can', 'Overflowing Trash Can', 'Trash / Cleanliness', 0);
INSERT INTO LA311_PARK_GRAFFITI_TRASH_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Trash - Illegal Dumping', 'Illegal Dumping', 'Trash / Cleanliness', 0);
INSERT INTO LA311_PARK_GRAFFITI_TRASH_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Trash - Other', '其他', 'Trash / Cleanliness', 1);
