-- states.sql (zh-rCN)
INSERT INTO states (state_name, state_id, country_id) VALUES ('California', 'CA', 'USA');
INSERT INTO states (state_name, state_id, country_id) VALUES ('Arizona', 'AZ', 'USA');
INSERT INTO states (state_name, state_id, country_id) VALUES ('Nevada', 'NV', 'USA');
INSERT INTO states (state_name, state_id, country_id) VALUES ('Oregon', 'OR', 'USA');
INSERT INTO states (state_name, state_id, country_id) VALUES ('Washington', 'WA', 'USA');
INSERT INTO states (state_name, state_id, country_id) VALUES ('Texas', 'TX', 'USA');
INSERT INTO states (state_name, state_id, country_id) VALUES ('New York', 'NY', 'USA');
