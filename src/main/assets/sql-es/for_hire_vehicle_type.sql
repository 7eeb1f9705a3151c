-- for_hire_vehicle_type.sql (es)
INSERT INTO FOR_HIRE_VEHICLE_TYPE (itemId, itemValue) VALUES ('Taxicab', 'Taxi');
INSERT INTO FOR_HIRE_VEHICLE_TYPE (itemId, itemValue) VALUES ('Limousine', 'Limusina');
INSERT INTO FOR_HIRE_VEHICLE_TYPE (itemId, itemValue) VALUES ('Other', 'Otro');
