-- container_residential_damage_on_values.sql (zh-rCN)
INSERT INTO LA311_CONTAINER_RESIDENTIAL_DAMAGE_ON (itemId, itemValue) VALUES ('Axle', 'Axle');
INSERT INTO LA311_CONTAINER_RESIDENTIAL_DAMAGE_ON (itemId, itemValue) VALUES ('Body', 'Body');
INSERT INTO LA311_CONTAINER_RESIDENTIAL_DAMAGE_ON (itemId, itemValue) VALUES ('Handle/Endcap', 'Handle/Endcap');
INSERT INTO LA311_CONTAINER_RESIDENTIAL_DAMAGE_ON (itemId, itemValue) VALUES ('Lid', 'Lid');
INSERT INTO LA311_CONTAINER_RESIDENTIAL_DAMAGE_ON (itemId, itemValue) VALUES ('Wheels', 'Wheels');
