-- service_request_service_not_complete_service_types.sql (hy)
INSERT INTO LA311_SERVICE_NOT_COMPLETE_SERVICE_TYPES (itemId, itemValue) VALUES ('Missed Collection', 'Missed Collection');
INSERT INTO LA311_SERVICE_NOT_COMPLETE_SERVICE_TYPES (itemId, itemValue) VALUES ('Partial Collection', 'Partial Collection');
INSERT INTO LA311_SERVICE_NOT_COMPLETE_SERVICE_TYPES (itemId, itemValue) VALUES ('Container Not Returned', 'Container Not Returned');
INSERT INTO LA311_SERVICE_NOT_COMPLETE_SERVICE_TYPES (itemId, itemValue) VALUES ('Bulky Items', 'Bulky Items');
INSERT INTO LA311_SERVICE_NOT_COMPLETE_SERVICE_TYPES (itemId, itemValue) VALUES ('Metal/Household Appliances', 'Metal/Household Appliances');
INSERT INTO LA311_SERVICE_NOT_COMPLETE_SERVICE_TYPES (itemId, itemValue) VALUES ('Electronic Waste', 'Electronic Waste');
INSERT INTO LA311_SERVICE_NOT_COMPLETE_SERVICE_TYPES (itemId, itemValue) VALUES ('Illegal Dumping Pickup', 'Illegal Dumping Pickup');
INSERT INTO LA311_SERVICE_NOT_COMPLETE_SERVICE_TYPES (itemId, itemValue) VALUES ('Dead Animal Removal', 'Dead Animal Removal');
INSERT INTO LA311_SERVICE_NOT_COMPLETE_SERVICE_TYPES (itemId, itemValue) VALUES ('Waste Assessment', 'Waste Assessment');
INSERT INTO LA311_SERVICE_NOT_COMPLETE_SERVICE_TYPES (itemId, itemValue) VALUES ('Containers', 'Containers');
