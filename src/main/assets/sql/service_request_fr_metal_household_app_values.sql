-- service_request_fr_metal_household_app_values.sql (en)
INSERT INTO SANFR_HOUSEHOLD_APPLIANCE_TYPE (itemId, itemValue) VALUES ('Refrigerator', 'Refrigerator');
INSERT INTO SANFR_HOUSEHOLD_APPLIANCE_TYPE (itemId, itemValue) VALUES ('Washer', 'Washer');
INSERT INTO SANFR_HOUSEHOLD_APPLIANCE_TYPE (itemId, itemValue) VALUES ('Dryer', 'Dryer');
INSERT INTO SANFR_HOUSEHOLD_APPLIANCE_TYPE (itemId, itemValue) VALUES ('Stove', 'Stove');
INSERT INTO SANFR_HOUSEHOLD_APPLIANCE_TYPE (itemId, itemValue) VALUES ('Other', 'Other');
