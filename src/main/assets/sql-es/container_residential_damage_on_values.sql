-- container_residential_damage_on_values.sql (es)
INSERT INTO LA311_CONTAINER_RESIDENTIAL_DAMAGE_ON (itemId, itemValue) VALUES ('Axle', 'Eje');
INSERT INTO LA311_CONTAINER_RESIDENTIAL_DAMAGE_ON (itemId, itemValue) VALUES ('Body', 'Cuerpo');
INSERT INTO LA311_CONTAINER_RESIDENTIAL_DAMAGE_ON (itemId, itemValue) VALUES ('Handle/Endcap', 'Manija/tapa lateral');
INSERT INTO LA311_CONTAINER_RESIDENTIAL_DAMAGE_ON (itemId, itemValue) VALUES ('Lid', 'Tapa');
INSERT INTO LA311_CONTAINER_RESIDENTIAL_DAMAGE_ON (itemId, itemValue) VALUES ('Wheels', 'Ruedas');
