-- countries.sql (zh-rCN)
INSERT INTO country (country_name, country_id) VALUES ('USA', 'USA');
INSERT INTO country (country_name, country_id) VALUES ('Canada', 'CAN');
INSERT INTO country (country_name, country_id) VALUES ('Mexico', 'MEX');
