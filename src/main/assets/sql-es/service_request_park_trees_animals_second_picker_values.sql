-- service_request_park_trees_animals_second_picker_values.sql (es)
INSERT INTO LA311_PARK_TREES_ANIMALS_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Trees - Fallen Tree', 'Árbol caído', 'Trees', 0);
INSERT INTO LA311_PARK_TREES_ANIMALS_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Trees - Needs Trimming', 'Necesita poda', 'Trees', 0);
INSERT INTO LA311_PARK_TREES_ANIMALS_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Animals - Coyote', 'Coyote', 'Animals', 0);
INSERT INTO LA311_PARK_TREES_ANIMALS_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Animals - Dead Animal', 'Animal muerto', 'Animals', 0);
INSERT INTO LA311_PARK_TREES_ANIMALS_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Bugs - Bees', 'Abejas', 'Bugs', 0);
INSERT INTO LA311_PARK_TREES_ANIMALS_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Bugs - Ants', 'Hormigas', 'Bugs', 0);
INSERT INTO LA311_PARK_TREES_ANIMALS_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Trees - Other', 'Otro', 'Trees', 1);
INSERT INTO LA311_PARK_TREES_ANIMALS_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Animals - Other', 'Otro', 'Animals', 1);
INSERT INTO LA311_PARK_TREES_ANIMALS_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Bugs - Other', 'Otro', 'Bugs', 1);
