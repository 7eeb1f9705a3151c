-- for_hire_vehicle_potential_violation_type.sql (en)
INSERT INTO LA311_FOR_HIRE_VEHICLE_POTENTIAL_VIOLATION_TYPE (itemId, itemValue) VALUES ('Overcharging', 'Overcharging');
INSERT INTO LA311_FOR_HIRE_VEHICLE_POTENTIAL_VIOLATION_TYPE (itemId, itemValue) VALUES ('Refused Service', 'Refused Service');
INSERT INTO LA311_FOR_HIRE_VEHICLE_POTENTIAL_VIOLATION_TYPE (itemId, itemValue) VALUES ('Unsafe Driving', 'Unsafe Driving');
INSERT INTO LA311_FOR_HIRE_VEHICLE_POTENTIAL_VIOLATION_TYPE (itemId, itemValue) VALUES ('Other', 'Other');
