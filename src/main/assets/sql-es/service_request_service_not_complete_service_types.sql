-- service_request_service_not_complete_service_types.sql (es)
INSERT INTO LA311_SERVICE_NOT_COMPLETE_SERVICE_TYPES (itemId, itemValue) VALUES ('Missed Collection', 'Recolección omitida');
INSERT INTO LA311_SERVICE_NOT_COMPLETE_SERVICE_TYPES (itemId, itemValue) VALUES ('Partial Collection', 'Recolección parcial');
INSERT INTO LA311_SERVICE_NOT_COMPLETE_SERVICE_TYPES (itemId, itemValue) VALUES ('Container Not Returned', 'Contenedor no devuelto');
