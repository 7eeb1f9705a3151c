-- service_request_sidewalk_mobility_disability.sql (es)
INSERT INTO LA311_SIDEWALK_MOBILITY_DISABILITY (itemId, itemValue) VALUES ('Yes', 'Sí');
INSERT INTO LA311_SIDEWALK_MOBILITY_DISABILITY (itemId, itemValue) VALUES ('No', 'No');
