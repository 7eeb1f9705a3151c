-- service_request_sidewalk_mobility_disability.sql (zh-rTW)
INSERT INTO LA311_SIDEWALK_MOBILITY_DISABILITY (itemId, itemValue) VALUES ('I am a person with a Mobility', 'I am a person with a Mobility Disability');
INSERT INTO LA311_SIDEWALK_MOBILITY_DISABILITY (itemId, itemValue) VALUES ('I am requesting on behalf of s', 'I am requesting on behalf of someone with a Mobility Disability');
INSERT INTO LA311_SIDEWALK_MOBILITY_DISABILITY (itemId, itemValue) VALUES ('Neither', 'Neither');
