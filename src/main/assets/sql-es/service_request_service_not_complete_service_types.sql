-- service_request_service_not_complete_service_types.sql (es)
INSERT INTO LA311_SERVICE_NOT_COMPLETE_SERVICE_TYPES (itemId, itemValue) VALUES ('Missed Collection', 'Recolección omitida');
INSERT INTO LA311_SERVICE_NOT_COMPLETE_SERVICE_TYPES (itemId, itemValue) VALUES ('Partial Collection', 'Recolección parcial');
INSERT INTO LA311_SERVICE_NOT_COMPLETE_SERVICE_TYPES (itemId, itemValue) VALUES ('Container Not Returned', 'Contenedor no devuelto');
INSERT INTO LA311_SERVICE_NOT_COMPLETE_SERVICE_TYPES (itemId, itemValue) VALUES ('Bulky Items', 'Artículos voluminosos');
INSERT INTO LA311_SERVICE_NOT_COMPLETE_SERVICE_TYPES (itemId, itemValue) VALUES ('Metal/Household Appliances', 'Metales/electrodomésticos');
INSERT INTO LA311_SERVICE_NOT_COMPLETE_SERVICE_TYPES (itemId, itemValue) VALUES ('Electronic Waste', 'Desechos electrónicos');
INSERT INTO LA311_SERVICE_NOT_COMPLETE_SERVICE_TYPES (itemId, itemValue) VALUES ('Illegal Dumping Pickup', 'Recolección de basura tirada ilegalmente');
INSERT INTO LA311_SERVICE_NOT_COMPLETE_SERVICE_TYPES (itemId, itemValue) VALUES ('Dead Animal Removal', 'Retiro de animales muertos');
INSERT INTO LA311_SERVICE_NOT_COMPLETE_SERVICE_TYPES (itemId, itemValue) VALUES ('Waste Assessment', 'Evaluación de residuos');
INSERT INTO LA311_SERVICE_NOT_COMPLETE_SERVICE_TYPES (itemId, itemValue) VALUES ('Containers', 'Contenedores');
