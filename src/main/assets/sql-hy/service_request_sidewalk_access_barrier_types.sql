-- service_request_sidewalk_access_barrier_types.sql (hy)
INSERT INTO LA311_SIDEWALK_ACCESS_BARRIER_TYPE (itemId, itemValue, otherRequired) VALUES ('Broken Sidewalk', 'Broken Sidewalk', 0);
INSERT INTO LA311_SIDEWALK_ACCESS_BARRIER_TYPE (itemId, itemValue, otherRequired) VALUES ('Obstruction', 'Obstruction', 0);
INSERT INTO LA311_SIDEWALK_ACCESS_BARRIER_TYPE (itemId, itemValue, otherRequired) VALUES ('Steep Slope', 'Steep Slope', 0);
INSERT INTO LA311_SIDEWALK_ACCESS_BARRIER_TYPE (itemId, itemValue, otherRequired) VALUES ('Other', 'Այլ', 1);
