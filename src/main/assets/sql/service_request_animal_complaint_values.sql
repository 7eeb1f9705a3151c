-- service_request_animal_complaint_values.sql (en)
INSERT INTO LA311_ANIMAL_COMPLAINT_TYPE (itemId, itemValue) VALUES ('Barking Dog', 'Barking Dog');
INSERT INTO LA311_ANIMAL_COMPLAINT_TYPE (itemId, itemValue) VALUES ('Too Many Animals', 'Too Many Animals');
INSERT INTO LA311_ANIMAL_COMPLAINT_TYPE (itemId, itemValue) VALUES ('Unlicensed Animal', 'Unlicensed Animal');
INSERT INTO LA311_ANIMAL_COMPLAINT_TYPE (itemId, itemValue) VALUES ('Other', 'Other');
