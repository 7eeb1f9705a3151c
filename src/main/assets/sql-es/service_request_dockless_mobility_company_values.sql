-- service_request_dockless_mobility_company_values.sql (es)
INSERT INTO MOBILITY_DEVICE_COMPANY_VALUES (itemId, itemValue, isBike, isEScooter) VALUES ('Company A', 'Compañía A', 1, 1);
INSERT INTO MOBILITY_DEVICE_COMPANY_VALUES (itemId, itemValue, isBike, isEScooter) VALUES ('Company B', 'Compañía B', 0, 1);
INSERT INTO MOBILITY_DEVICE_COMPANY_VALUES (itemId, itemValue, isBike, isEScooter) VALUES ('Company C', 'Compañía C', 1, 0);
INSERT INTO MOBILITY_DEVICE_COMPANY_VALUES (itemId, itemValue, isBike, isEScooter) VALUES ('Other', 'Otro', 1, 1);
