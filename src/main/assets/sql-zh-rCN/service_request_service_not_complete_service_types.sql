-- service_request_service_not_complete_service_types.sql (zh-rCN)
INSERT INTO LA311_SERVICE_NOT_COMPLETE_SERVICE_TYPES (itemId, itemValue) VALUES ('Missed Collection', 'Missed Collection');
INSERT INTO LA311_SERVICE_NOT_COMPLETE_SERVICE_TYPES (itemId, itemValue) VALUES ('Partial Collection', 'Partial Collection');
INSERT INTO LA311_SERVICE_NOT_COMPLETE_SERVICE_TYPES (itemId, itemValue) VALUES ('Container Not Returned', 'Container Not Returned');
