-- service_request_park_trees_animals_first_picker_values.sql (es)
INSERT INTO LA311_PARK_TREES_ANIMALS_MASTER (itemId, itemValue, otherRequired) VALUES ('Trees', 'Árboles', 0);
INSERT INTO LA311_PARK_TREES_ANIMALS_MASTER (itemId, itemValue, otherRequired) VALUES ('Animals', 'Animales', 0);
INSERT INTO LA311_PARK_TREES_ANIMALS_MASTER (itemId, itemValue, otherRequired) VALUES ('Bugs', 'Insectos', 0);
INSERT INTO LA311_PARK_TREES_ANIMALS_MASTER (itemId, itemValue, otherRequired) VALUES ('Other', 'Otro', 1);
