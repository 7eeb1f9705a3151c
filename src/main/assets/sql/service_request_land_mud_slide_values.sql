-- service_request_land_mud_slide_values.sql (en)
INSERT INTO LA311_LAND_MUD_SLIDE_LOC_TYPE (itemId, itemValue, otherRequired) VALUES ('Street', 'Street', '0');
INSERT INTO LA311_LAND_MUD_SLIDE_LOC_TYPE (itemId, itemValue, otherRequired) VALUES ('Sidewalk', 'Sidewalk', '0');
INSERT INTO LA311_LAND_MUD_SLIDE_LOC_TYPE (itemId, itemValue, otherRequired) VALUES ('Hillside', 'Hillside', '0');
INSERT INTO LA311_LAND_MUD_SLIDE_LOC_TYPE (itemId, itemValue, otherRequired) VALUES ('Other', 'Other', '1');
