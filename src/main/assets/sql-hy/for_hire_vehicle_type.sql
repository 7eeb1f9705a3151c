-- for_hire_vehicle_type.sql (hy)
INSERT INTO FOR_HIRE_VEHICLE_TYPE (itemId, itemValue) VALUES ('Taxicab', 'Taxicab');
INSERT INTO FOR_HIRE_VEHICLE_TYPE (itemId, itemValue) VALUES ('Limousine', 'Limousine');
INSERT INTO FOR_HIRE_VEHICLE_TYPE (itemId, itemValue) VALUES ('Other', 'Այլ');
