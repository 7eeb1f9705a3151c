-- service_request_animal_loose_values.sql (hy)
INSERT INTO LA311_ANIMAL_LOOSE_TYPE (itemId, itemValue) VALUES ('Dog', 'Dog');
INSERT INTO LA311_ANIMAL_LOOSE_TYPE (itemId, itemValue) VALUES ('Multiple Dogs', 'Multiple Dogs');
INSERT INTO LA311_ANIMAL_LOOSE_TYPE (itemId, itemValue) VALUES ('Cat', 'Cat');
INSERT INTO LA311_ANIMAL_LOOSE_TYPE (itemId, itemValue) VALUES ('Livestock(Horse, Cow, Pig, Sh', 'Livestock (Horse, Cow, Pig, Sheep, etc)');
INSERT INTO LA311_ANIMAL_LOOSE_TYPE (itemId, itemValue) VALUES ('Wildlife', 'Wildlife');
INSERT INTO LA311_ANIMAL_LOOSE_TYPE (itemId, itemValue) VALUES ('Other', 'Այլ');
