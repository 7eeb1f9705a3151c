-- service_request_bin_complaint_values.sql (es)
INSERT INTO SANFR_BIN_COMPLNT_TYPE (itemId, itemValue) VALUES ('Damaged Bin', 'Contenedor dañado');
INSERT INTO SANFR_BIN_COMPLNT_TYPE (itemId, itemValue) VALUES ('Missing Bin', 'Contenedor faltante');
INSERT INTO SANFR_BIN_COMPLNT_TYPE (itemId, itemValue) VALUES ('Overflowing Bin', 'Contenedor desbordado');
