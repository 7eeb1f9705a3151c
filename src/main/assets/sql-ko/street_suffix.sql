-- street_suffix.sql (ko)
INSERT INTO STREET_SUFFIX (itemId, itemValue) VALUES ('', '');
INSERT INTO STREET_SUFFIX (itemId, itemValue) VALUES ('AVE', 'AVE');
INSERT INTO STREET_SUFFIX (itemId, itemValue) VALUES ('BLVD', 'BLVD');
INSERT INTO STREET_SUFFIX (itemId, itemValue) VALUES ('DR', 'DR');
INSERT INTO STREET_SUFFIX (itemId, itemValue) VALUES ('LANE', 'LN');
INSERT INTO STREET_SUFFIX (itemId, itemValue) VALUES ('PL', 'PL');
INSERT INTO STREET_SUFFIX (itemId, itemValue) VALUES ('ROAD', 'RD');
INSERT INTO STREET_SUFFIX (itemId, itemValue) VALUES ('ST', 'ST');
INSERT INTO STREET_SUFFIX (itemId, itemValue) VALUES ('WAY', 'WAY');
