-- service_request_sidewalk_communication_types.sql (es)
INSERT INTO LA311_SIDEWALK_COMMUNICATION_TYPE (itemId, itemValue) VALUES ('Email (Electronic mail)', 'Correo electrónico');
INSERT INTO LA311_SIDEWALK_COMMUNICATION_TYPE (itemId, itemValue) VALUES ('Standard Mail', 'Correo postal');
INSERT INTO LA311_SIDEWALK_COMMUNICATION_TYPE (itemId, itemValue) VALUES ('Telephone (Voice)', 'Teléfono (voz)');
INSERT INTO LA311_SIDEWALK_COMMUNICATION_TYPE (itemId, itemValue) VALUES ('Telephone (TTY)', 'Teléfono (TTY)');
INSERT INTO LA311_SIDEWALK_COMMUNICATION_TYPE (itemId, itemValue) VALUES ('Telephone (Video)', 'Teléfono (video)');
