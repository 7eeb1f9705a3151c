-- for_hire_vehicle_taxicab_company_names.sql (hy)
INSERT INTO LA311_TAXICAB_COMPANY_NAME (itemId, itemValue) VALUES ('Cab Company A', 'Cab Company A');
INSERT INTO LA311_TAXICAB_COMPANY_NAME (itemId, itemValue) VALUES ('Cab Company B', 'Cab Company B');
INSERT INTO LA311_TAXICAB_COMPANY_NAME (itemId, itemValue) VALUES ('Other', 'Այլ');
