-- service_request_animal_complaint_values.sql (hy)
INSERT INTO LA311_ANIMAL_COMPLAINT_TYPE (itemId, itemValue) VALUES ('Dog Defecation', 'Dog Defecation');
INSERT INTO LA311_ANIMAL_COMPLAINT_TYPE (itemId, itemValue) VALUES ('Chicken/Rooster Distance', 'Chicken/Rooster Distance');
INSERT INTO LA311_ANIMAL_COMPLAINT_TYPE (itemId, itemValue) VALUES ('Unlicensed Dogs and Equines (H', 'Unlicensed Dogs and Equines (Horses)');
