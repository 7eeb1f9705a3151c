-- service_request_graffiti_locations.sql (zh-rTW)
INSERT INTO LA311_GRAFFITI_ON (itemId, itemValue, otherRequired) VALUES ('Building', 'Building', 0);
INSERT INTO LA311_GRAFFITI_ON (itemId, itemValue, otherRequired) VALUES ('Wall', 'Wall', 0);
INSERT INTO LA311_GRAFFITI_ON (itemId, itemValue, otherRequired) VALUES ('Fence', 'Fence', 0);
INSERT INTO LA311_GRAFFITI_ON (itemId, itemValue, otherRequired) VALUES ('Utility Box', 'Utility Box', 0);
INSERT INTO LA311_GRAFFITI_ON (itemId, itemValue, otherRequired) VALUES ('Sidewalk', 'Sidewalk', 0);
INSERT INTO LA311_GRAFFITI_ON (itemId, itemValue, otherRequired) VALUES ('Other', '其他', 1);
