-- service_request_animal_complaint_animal_types.sql (zh-rTW)
INSERT INTO LA311_ANIMAL_COMPLAINT_ANIMAL_TYPE (itemId, itemValue) VALUES ('Dog', 'Dog');
INSERT INTO LA311_ANIMAL_COMPLAINT_ANIMAL_TYPE (itemId, itemValue) VALUES ('Cat', 'Cat');
INSERT INTO LA311_ANIMAL_COMPLAINT_ANIMAL_TYPE (itemId, itemValue) VALUES ('Rooster', 'Rooster');
INSERT INTO LA311_ANIMAL_COMPLAINT_ANIMAL_TYPE (itemId, itemValue) VALUES ('Other', '其他');
