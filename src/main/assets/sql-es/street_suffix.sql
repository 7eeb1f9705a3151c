-- street_suffix.sql (es)
INSERT INTO STREET_SUFFIX (itemId, itemValue) VALUES ('', '');
INSERT INTO STREET_SUFFIX (itemId, itemValue) VALUES ('AVE', 'AVE (Avenida)');
INSERT INTO STREET_SUFFIX (itemId, itemValue) VALUES ('BLVD', 'BLVD (Bulevar)');
INSERT INTO STREET_SUFFIX (itemId, itemValue) VALUES ('DR', 'DR');
INSERT INTO STREET_SUFFIX (itemId, itemValue) VALUES ('LANE', 'LN');
INSERT INTO STREET_SUFFIX (itemId, itemValue) VALUES ('PL', 'PL');
INSERT INTO STREET_SUFFIX (itemId, itemValue) VALUES ('ROAD', 'RD');
INSERT INTO STREET_SUFFIX (itemId, itemValue) VALUES ('ST', 'ST (Calle)');
INSERT INTO STREET_SUFFIX (itemId, itemValue) VALUES ('WAY', 'WAY');
