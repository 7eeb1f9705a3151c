-- service_request_sidewalk_mobility_disability.sql (hy)
INSERT INTO LA311_SIDEWALK_MOBILITY_DISABILITY (itemId, itemValue) VALUES ('Yes', 'Yes');
INSERT INTO LA311_SIDEWALK_MOBILITY_DISABILITY (itemId, itemValue) VALUES ('No', 'No');
