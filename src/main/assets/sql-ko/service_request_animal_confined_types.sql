-- service_request_animal_confined_types.sql (ko)
INSERT INTO LA311_ANIMAL_CONFINED_SUBTYPE (itemId, itemValue) VALUES ('Dog', 'Dog');
INSERT INTO LA311_ANIMAL_CONFINED_SUBTYPE (itemId, itemValue) VALUES ('Cat', 'Cat');
INSERT INTO LA311_ANIMAL_CONFINED_SUBTYPE (itemId, itemValue) VALUES ('Wildlife', 'Wildlife');
INSERT INTO LA311_ANIMAL_CONFINED_SUBTYPE (itemId, itemValue) VALUES ('Other', '기타');
