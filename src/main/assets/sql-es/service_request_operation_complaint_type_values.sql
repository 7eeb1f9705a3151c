-- service_request_operation_complaint_type_values.sql (es)
INSERT INTO LA311_OPERATION_COMPLAINT_TYPE (itemId, itemValue) VALUES ('Mixing Bin Content', 'Mezcla del contenido de los contenedores');
INSERT INTO LA311_OPERATION_COMPLAINT_TYPE (itemId, itemValue) VALUES ('Abandoned Account', 'Cuenta abandonada');
INSERT INTO LA311_OPERATION_COMPLAINT_TYPE (itemId, itemValue) VALUES ('Picked Up by Wrong Hauler', 'Recogido por el transportista equivocado');
INSERT INTO LA311_OPERATION_COMPLAINT_TYPE (itemId, itemValue) VALUES ('Refuse to Provide Service', 'Se niega a prestar el servicio');
INSERT INTO LA311_OPERATION_COMPLAINT_TYPE (itemId, itemValue) VALUES ('Discourteous to Customer', 'Descortés con el cliente');
INSERT INTO LA311_OPERATION_COMPLAINT_TYPE (itemId, itemValue) VALUES ('Operation Time Frame Violation', 'Infracción del horario de operación');
INSERT INTO LA311_OPERATION_COMPLAINT_TYPE (itemId, itemValue) VALUES ('Property Damage', 'Daños a la propiedad');
