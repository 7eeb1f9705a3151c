-- service_request_sidewalk_communication_types.sql (es)
INSERT INTO LA311_SIDEWALK_COMMUNICATION_TYPE (itemId, itemValue) VALUES ('Email', 'Correo electrónico');
INSERT INTO LA311_SIDEWALK_COMMUNICATION_TYPE (itemId, itemValue) VALUES ('Phone', 'Teléfono');
INSERT INTO LA311_SIDEWALK_COMMUNICATION_TYPE (itemId, itemValue) VALUES ('Mail', 'Correo postal');
