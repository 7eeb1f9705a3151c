-- service_request_service_not_complete_container_location.sql (es)
INSERT INTO LA311_SERVICE_NOT_COMPLETE_CONTAINER_LOCATION (itemId, itemValue, containerType) VALUES ('R Black Curbside', 'Junto a la banqueta', 'R Black');
INSERT INTO LA311_SERVICE_NOT_COMPLETE_CONTAINER_LOCATION (itemId, itemValue, containerType) VALUES ('R Black Alley', 'Callejón', 'R Black');
INSERT INTO LA311_SERVICE_NOT_COMPLETE_CONTAINER_LOCATION (itemId, itemValue, containerType) VALUES ('R Blue Curbside', 'Junto a la banqueta', 'R Blue');
INSERT INTO LA311_SERVICE_NOT_COMPLETE_CONTAINER_LOCATION (itemId, itemValue, containerType) VALUES ('R Blue Alley', 'Callejón', 'R Blue');
INSERT INTO LA311_SERVICE_NOT_COMPLETE_CONTAINER_LOCATION (itemId, itemValue, containerType) VALUES ('R Green Curbside', 'Junto a la banqueta', 'R Green');
INSERT INTO LA311_SERVICE_NOT_COMPLETE_CONTAINER_LOCATION (itemId, itemValue, containerType) VALUES ('R Green Alley', 'Callejón', 'R Green');
INSERT INTO LA311_SERVICE_NOT_COMPLETE_CONTAINER_LOCATION (itemId, itemValue, containerType) VALUES ('C Black Curbside', 'Junto a la banqueta', 'C Black');
INSERT INTO LA311_SERVICE_NOT_COMPLETE_CONTAINER_LOCATION (itemId, itemValue, containerType) VALUES ('C Black Alley', 'Callejón', 'C Black');
INSERT INTO LA311_SERVICE_NOT_COMPLETE_CONTAINER_LOCATION (itemId, itemValue, containerType) VALUES ('C Blue Curbside', 'Junto a la banqueta', 'C Blue');
INSERT INTO LA311_SERVICE_NOT_COMPLETE_CONTAINER_LOCATION (itemId, itemValue, containerType) VALUES ('C Blue Alley', 'Callejón', 'C Blue');
INSERT INTO LA311_SERVICE_NOT_COMPLETE_CONTAINER_LOCATION (itemId, itemValue, containerType) VALUES ('C Green Curbside', 'Junto a la banqueta', 'C Green');
INSERT INTO LA311_SERVICE_NOT_COMPLETE_CONTAINER_LOCATION (itemId, itemValue, containerType) VALUES ('C Green Alley', 'Callejón', 'C Green');
