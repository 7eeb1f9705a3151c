-- service_request_fr_metal_household_app_values.sql (es)
INSERT INTO SANFR_HOUSEHOLD_APPLIANCE_TYPE (itemId, itemValue) VALUES ('Refrigerator', 'Refrigerador');
INSERT INTO SANFR_HOUSEHOLD_APPLIANCE_TYPE (itemId, itemValue) VALUES ('Washer', 'Lavadora');
INSERT INTO SANFR_HOUSEHOLD_APPLIANCE_TYPE (itemId, itemValue) VALUES ('Dryer', 'Secadora');
INSERT INTO SANFR_HOUSEHOLD_APPLIANCE_TYPE (itemId, itemValue) VALUES ('Stove', 'Estufa');
INSERT INTO SANFR_HOUSEHOLD_APPLIANCE_TYPE (itemId, itemValue) VALUES ('Other', 'Otro');
