-- container_commercial_container_type.sql (en)
INSERT INTO LA311_CONTAINER_TYPE (itemId, itemValue) VALUES ('Black', 'Black');
INSERT INTO LA311_CONTAINER_TYPE (itemId, itemValue) VALUES ('Blue', 'Blue');
INSERT INTO LA311_CONTAINER_TYPE (itemId, itemValue) VALUES ('Green', 'Green');
INSERT INTO LA311_CONTAINER_TYPE (itemId, itemValue) VALUES ('New Container Request', 'New Container Request');
INSERT INTO LA311_CONTAINER_TYPE (itemId, itemValue) VALUES ('Temporary Service-Rental', 'Temporary Service-Rental');
