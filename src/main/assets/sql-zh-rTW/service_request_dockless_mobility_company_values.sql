-- service_request_dockless_mobility_company_values.sql (zh-rTW)
INSERT INTO MOBILITY_DEVICE_COMPANY_VALUES (itemId, itemValue, isBike, isEScooter) VALUES ('Company A', 'Company A', 1, 1);
INSERT INTO MOBILITY_DEVICE_COMPANY_VALUES (itemId, itemValue, isBike, isEScooter) VALUES ('Company B', 'Company B', 0, 1);
INSERT INTO MOBILITY_DEVICE_COMPANY_VALUES (itemId, itemValue, isBike, isEScooter) VALUES ('Company C', 'Company C', 1, 0);
INSERT INTO MOBILITY_DEVICE_COMPANY_VALUES (itemId, itemValue, isBike, isEScooter) VALUES ('Other', '其他', 1, 1);
