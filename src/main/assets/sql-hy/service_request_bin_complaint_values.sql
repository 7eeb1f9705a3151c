-- service_request_bin_complaint_values.sql (hy)
INSERT INTO SANFR_BIN_COMPLNT_TYPE (itemId, itemValue) VALUES ('Damaged Bin', 'Damaged Bin');
INSERT INTO SANFR_BIN_COMPLNT_TYPE (itemId, itemValue) VALUES ('Missing Bin', 'Missing Bin');
INSERT INTO SANFR_BIN_COMPLNT_TYPE (itemId, itemValue) VALUES ('Overflowing Bin', 'Overflowing Bin');
