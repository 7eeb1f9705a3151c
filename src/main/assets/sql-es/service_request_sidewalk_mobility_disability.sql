-- service_request_sidewalk_mobility_disability.sql (es)
INSERT INTO LA311_SIDEWALK_MOBILITY_DISABILITY (itemId, itemValue) VALUES ('I am a person with a Mobility', 'Soy una persona con una discapacidad de movilidad');
INSERT INTO LA311_SIDEWALK_MOBILITY_DISABILITY (itemId, itemValue) VALUES ('I am requesting on behalf of s', 'Lo solicito en nombre de alguien con una discapacidad de movilidad');
INSERT INTO LA311_SIDEWALK_MOBILITY_DISABILITY (itemId, itemValue) VALUES ('Neither', 'Ninguno');
