-- service_request_sidewalk_communication_types.sql (zh-rTW)
INSERT INTO LA311_SIDEWALK_COMMUNICATION_TYPE (itemId, itemValue) VALUES ('Email', 'Email');
INSERT INTO LA311_SIDEWALK_COMMUNICATION_TYPE (itemId, itemValue) VALUES ('Phone', 'Phone');
INSERT INTO LA311_SIDEWALK_COMMUNICATION_TYPE (itemId, itemValue) VALUES ('Mail', 'Mail');
