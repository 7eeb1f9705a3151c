-- service_request_public_street_receptacles_values.sql (es)
INSERT INTO LA311_RECEPTACLS_PBLM_REQ_TYPE (itemId, itemValue) VALUES ('Overflowing', 'Desbordado');
INSERT INTO LA311_RECEPTACLS_PBLM_REQ_TYPE (itemId, itemValue) VALUES ('Damaged', 'Dañado');
INSERT INTO LA311_RECEPTACLS_PBLM_REQ_TYPE (itemId, itemValue) VALUES ('New Receptacle Request', 'Solicitud de bote nuevo');
INSERT INTO LA311_RECEPTACLS_PBLM_REQ_TYPE (itemId, itemValue) VALUES ('Removal Request', 'Solicitud de retiro');
