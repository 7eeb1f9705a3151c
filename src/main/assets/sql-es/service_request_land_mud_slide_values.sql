-- service_request_land_mud_slide_values.sql (es)
INSERT INTO LA311_LAND_MUD_SLIDE_LOC_TYPE (itemId, itemValue, otherRequired) VALUES ('Street', 'Calle', '0');
INSERT INTO LA311_LAND_MUD_SLIDE_LOC_TYPE (itemId, itemValue, otherRequired) VALUES ('Sidewalk', 'Banqueta', '0');
INSERT INTO LA311_LAND_MUD_SLIDE_LOC_TYPE (itemId, itemValue, otherRequired) VALUES ('Hillside', 'Ladera', '0');
INSERT INTO LA311_LAND_MUD_SLIDE_LOC_TYPE (itemId, itemValue, otherRequired) VALUES ('Other', 'Otro', '1');
