-- for_hire_vehicle_taxicab_company_names.sql (es)
INSERT INTO LA311_TAXICAB_COMPANY_NAME (itemId, itemValue) VALUES ('Cab Company A', 'Compañía de taxis A');
INSERT INTO LA311_TAXICAB_COMPANY_NAME (itemId, itemValue) VALUES ('Cab Company B', 'Compañía de taxis B');
INSERT INTO LA311_TAXICAB_COMPANY_NAME (itemId, itemValue) VALUES ('Other', 'Otro');
