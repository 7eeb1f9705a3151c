-- for_hire_vehicle_potential_violation_type.sql (es)
INSERT INTO LA311_FOR_HIRE_VEHICLE_POTENTIAL_VIOLATION_TYPE (itemId, itemValue) VALUES ('Overcharging', 'Cobro excesivo');
INSERT INTO LA311_FOR_HIRE_VEHICLE_POTENTIAL_VIOLATION_TYPE (itemId, itemValue) VALUES ('Refused Service', 'Negó el servicio');
INSERT INTO LA311_FOR_HIRE_VEHICLE_POTENTIAL_VIOLATION_TYPE (itemId, itemValue) VALUES ('Unsafe Driving', 'Manejo peligroso');
INSERT INTO LA311_FOR_HIRE_VEHICLE_POTENTIAL_VIOLATION_TYPE (itemId, itemValue) VALUES ('Other', 'Otro');
