-- service_request_report_water_waste_violations.sql (es)
INSERT INTO LA311_REPORT_WATER_WASTE_VIOLATION (itemId, itemValue, message) VALUES ('Runoff', 'Agua corriendo a la calle', 'El agua corre de la propiedad a la calle o banqueta.');
INSERT INTO LA311_REPORT_WATER_WASTE_VIOLATION (itemId, itemValue, message) VALUES ('Watering Hours', 'Riego fuera del horario permitido', 'Solo se permite regar antes de las 9 AM y después de las 4 PM.');
INSERT INTO LA311_REPORT_WATER_WASTE_VIOLATION (itemId, itemValue, message) VALUES ('Broken Sprinkler', 'Aspersor roto', 'Un aspersor o tubo está roto y gotea.');
INSERT INTO LA311_REPORT_WATER_WASTE_VIOLATION (itemId, itemValue, message) VALUES ('Other', 'Otro', 'Describa el desperdicio de agua que vio.');
