-- service_request_sidewalk_communication_types.sql (zh-rCN)
INSERT INTO LA311_SIDEWALK_COMMUNICATION_TYPE (itemId, itemValue) VALUES ('Email (Electronic mail)', 'Email (Electronic mail)');
INSERT INTO LA311_SIDEWALK_COMMUNICATION_TYPE (itemId, itemValue) VALUES ('Standard Mail', 'Standard Mail');
INSERT INTO LA311_SIDEWALK_COMMUNICATION_TYPE (itemId, itemValue) VALUES ('Telephone (Voice)', 'Telephone (Voice)');
INSERT INTO LA311_SIDEWALK_COMMUNICATION_TYPE (itemId, itemValue) VALUES ('Telephone (TTY)', 'Telephone (TTY)');
INSERT INTO LA311_SIDEWALK_COMMUNICATION_TYPE (itemId, itemValue) VALUES ('Telephone (Video)', 'Telephone (Video)');
