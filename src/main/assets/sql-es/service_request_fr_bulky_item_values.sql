-- service_request_fr_bulky_item_values.sql (es)
INSERT INTO SANFR_BULKY_ITEM_TYPE (itemId, itemValue) VALUES ('Furniture', 'Muebles');
INSERT INTO SANFR_BULKY_ITEM_TYPE (itemId, itemValue) VALUES ('Mattress', 'Colchón');
INSERT INTO SANFR_BULKY_ITEM_TYPE (itemId, itemValue) VALUES ('Carpet', 'Alfombra');
INSERT INTO SANFR_BULKY_ITEM_TYPE (itemId, itemValue) VALUES ('Yard Waste', 'Desechos de jardín');
INSERT INTO SANFR_BULKY_ITEM_TYPE (itemId, itemValue) VALUES ('Other', 'Otro');
