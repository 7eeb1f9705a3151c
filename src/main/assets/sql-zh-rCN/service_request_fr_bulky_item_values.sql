-- service_request_fr_bulky_item_values.sql (zh-rCN)
INSERT INTO SANFR_BULKY_ITEM_TYPE (itemId, itemValue) VALUES ('Furniture', 'Furniture');
INSERT INTO SANFR_BULKY_ITEM_TYPE (itemId, itemValue) VALUES ('Mattress', 'Mattress');
INSERT INTO SANFR_BULKY_ITEM_TYPE (itemId, itemValue) VALUES ('Carpet', 'Carpet');
INSERT INTO SANFR_BULKY_ITEM_TYPE (itemId, itemValue) VALUES ('Yard Waste', 'Yard Waste');
INSERT INTO SANFR_BULKY_ITEM_TYPE (itemId, itemValue) VALUES ('Other', '其他');
