-- service_request_park_trees_animals_second_picker_values.sql (hy)
INSERT INTO LA311_PARK_TREES_ANIMALS_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Trees - Fallen Tree', 'Fallen Tree', 'Trees', 0);
INSERT INTO LA311_PARK_TREES_ANIMALS_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Trees - Needs Trimming', 'Needs Trimming', 'Trees', 0);
INSERT INTO LA311_PARK_TREES_ANIMALS_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Animals - Coyote', 'Coyote', 'Animals', 0);
INSERT INTO LA311_PARK_TREES_ANIMALS_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Animals - Dead Animal', 'Dead Animal', 'Animals', 0);
INSERT INTO LA311_PARK_TREES_ANIMALS_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Bugs - Bees', 'Bees', 'Bugs', 0);
INSERT INTO LA311_PARK_TREES_ANIMALS_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Bugs - Ants', 'Ants', 'Bugs', 0);
INSERT INTO LA311_PARK_TREES_ANIMALS_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Trees - Other', 'Այլ', 'Trees', 1);
INSERT INTO LA311_PARK_TREES_ANIMALS_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Animals - Other', 'Այլ', 'Animals', 1);
INSERT INTO LA311_PARK_TREES_ANIMALS_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Bugs - Other', 'Այլ', 'Bugs', 1);
