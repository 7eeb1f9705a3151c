-- service_request_dockless_mobility_violation_values.sql (es)
INSERT INTO LA311_DOCKLESS_MOBILITY_VIOLATIONS (itemId, itemValue) VALUES ('Sidewalk Riding', 'Circular en la banqueta');
INSERT INTO LA311_DOCKLESS_MOBILITY_VIOLATIONS (itemId, itemValue) VALUES ('Improper Parking', 'Estacionado indebidamente');
INSERT INTO LA311_DOCKLESS_MOBILITY_VIOLATIONS (itemId, itemValue) VALUES ('Damaged or unsanitary Vehicle', 'Vehículo dañado o insalubre');
INSERT INTO LA311_DOCKLESS_MOBILITY_VIOLATIONS (itemId, itemValue) VALUES ('Other', 'Otro');
