-- service_request_sidewalk_problem_types.sql (es)
INSERT INTO LA311_PROBLEM_OF_SIDEWALK (itemId, itemValue, otherRequired) VALUES ('Uplifted Sidewalk', 'Banqueta levantada', 0);
INSERT INTO LA311_PROBLEM_OF_SIDEWALK (itemId, itemValue, otherRequired) VALUES ('Cracked Sidewalk', 'Banqueta agrietada', 0);
INSERT INTO LA311_PROBLEM_OF_SIDEWALK (itemId, itemValue, otherRequired) VALUES ('Missing Curb Ramp', 'Falta rampa', 0);
INSERT INTO LA311_PROBLEM_OF_SIDEWALK (itemId, itemValue, otherRequired) VALUES ('Other', 'Otro', 1);
