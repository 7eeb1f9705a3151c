-- service_request_service_not_complete_container_location.sql (hy)
INSERT INTO LA311_SERVICE_NOT_COMPLETE_CONTAINER_LOCATION (itemId, itemValue, containerType) VALUES ('R Black Curbside', 'Curbside', 'R Black');
INSERT INTO LA311_SERVICE_NOT_COMPLETE_CONTAINER_LOCATION (itemId, itemValue, containerType) VALUES ('R Black Alley', 'Alley', 'R Black');
INSERT INTO LA311_SERVICE_NOT_COMPLETE_CONTAINER_LOCATION (itemId, itemValue, containerType) VALUES ('R Blue Curbside', 'Curbside', 'R Blue');
INSERT INTO LA311_SERVICE_NOT_COMPLETE_CONTAINER_LOCATION (itemId, itemValue, containerType) VALUES ('R Blue Alley', 'Alley', 'R Blue');
INSERT INTO LA311_SERVICE_NOT_COMPLETE_CONTAINER_LOCATION (itemId, itemValue, containerType) VALUES ('R Green Curbside', 'Curbside', 'R Green');
INSERT INTO LA311_SERVICE_NOT_COMPLETE_CONTAINER_LOCATION (itemId, itemValue, containerType) VALUES ('R Green Alley', 'Alley', 'R Green');
INSERT INTO LA311_SERVICE_NOT_COMPLETE_CONTAINER_LOCATION (itemId, itemValue, containerType) VALUES ('C Black Curbside', 'Curbside', 'C Black');
INSERT INTO LA311_SERVICE_NOT_COMPLETE_CONTAINER_LOCATION (itemId, itemValue, containerType) VALUES ('C Black Alley', 'Alley', 'C Black');
INSERT INTO LA311_SERVICE_NOT_COMPLETE_CONTAINER_LOCATION (itemId, itemValue, containerType) VALUES ('C Blue Curbside', 'Curbside', 'C Blue');
INSERT INTO LA311_SERVICE_NOT_COMPLETE_CONTAINER_LOCATION (itemId, itemValue, containerType) VALUES ('C Blue Alley', 'Alley', 'C Blue');
INSERT INTO LA311_SERVICE_NOT_COMPLETE_CONTAINER_LOCATION (itemId, itemValue, containerType) VALUES ('C Green Curbside', 'Curbside', 'C Green');
INSERT INTO LA311_SERVICE_NOT_COMPLETE_CONTAINER_LOCATION (itemId, itemValue, containerType) VALUES ('C Green Alley', 'Alley', 'C Green');
