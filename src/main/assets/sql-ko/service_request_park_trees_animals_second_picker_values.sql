-- service_request_park_trees_animals_second_picker_values.sql (ko)
INSERT INTO LA311_PARK_TREES_ANIMALS_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Trees - Fallen Tree', 'Fallen Tree', 'Trees', 0);
INSERT INTO LA311_PARK_TREES_ANIMALS_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Trees - Needs Trimming', 'Needs Trimming', 'Trees', 0);
INSERT INTO LA311_PARK_TREES_ANIMALS_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Animals - Coyote', 'Coyote', 'Animals', 0);
INSERT INTO LA311_PARK_TREES_ANIMALS_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Animals - Dead Animal', 'Dead Animal', 'Animals', 0);
INSERT INTO LA311_PARK_TREES_ANIMALS_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Bugs - Bees', 'Bees', 'Bugs', 0);
INSERT INTO LA311_PARK_TREES_ANIMALS_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Bugs - Ants', 'Ants', 'Bugs', 0);
INSERT INTO LA311_PARK_TREES_ANIMALS_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Trees - Other', '기타', 'Trees', 1);
INSERT INTO LA311_PARK_TREES_ANIMALS_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Animals - Other', '기타', 'Animals', 1);
INSERT INTO LA311_PARK_TREES_ANIMALS_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Bugs - Other', '기타', 'Bugs', 1);
