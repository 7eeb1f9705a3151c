-- service_request_public_street_receptacles_values.sql (hy)
INSERT INTO LA311_RECEPTACLS_PBLM_REQ_TYPE (itemId, itemValue) VALUES ('Overflowing', 'Overflowing');
INSERT INTO LA311_RECEPTACLS_PBLM_REQ_TYPE (itemId, itemValue) VALUES ('Damaged', 'Damaged');
INSERT INTO LA311_RECEPTACLS_PBLM_REQ_TYPE (itemId, itemValue) VALUES ('New Receptacle Request', 'New Receptacle Request');
INSERT INTO LA311_RECEPTACLS_PBLM_REQ_TYPE (itemId, itemValue) VALUES ('Removal Request', 'Removal Request');
