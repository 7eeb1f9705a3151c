-- service_request_sidewalk_problem_types.sql (ko)
INSERT INTO LA311_PROBLEM_OF_SIDEWALK (itemId, itemValue, otherRequired) VALUES ('Uplifted Sidewalk', 'Uplifted Sidewalk', 0);
INSERT INTO LA311_PROBLEM_OF_SIDEWALK (itemId, itemValue, otherRequired) VALUES ('Cracked Sidewalk', 'Cracked Sidewalk', 0);
INSERT INTO LA311_PROBLEM_OF_SIDEWALK (itemId, itemValue, otherRequired) VALUES ('Missing Curb Ramp', 'Missing Curb Ramp', 0);
INSERT INTO LA311_PROBLEM_OF_SIDEWALK (itemId, itemValue, otherRequired) VALUES ('Other', '기타', 1);
