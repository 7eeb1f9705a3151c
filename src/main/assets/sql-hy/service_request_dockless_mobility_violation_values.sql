-- service_request_dockless_mobility_violation_values.sql (hy)
INSERT INTO LA311_DOCKLESS_MOBILITY_VIOLATIONS (itemId, itemValue) VALUES ('Sidewalk Riding', 'Sidewalk Riding');
INSERT INTO LA311_DOCKLESS_MOBILITY_VIOLATIONS (itemId, itemValue) VALUES ('Improper Parking', 'Improper Parking');
INSERT INTO LA311_DOCKLESS_MOBILITY_VIOLATIONS (itemId, itemValue) VALUES ('Damaged or unsanitary Vehicle', 'Damaged or unsanitary Vehicle');
INSERT INTO LA311_DOCKLESS_MOBILITY_VIOLATIONS (itemId, itemValue) VALUES ('Other', 'Այլ');
