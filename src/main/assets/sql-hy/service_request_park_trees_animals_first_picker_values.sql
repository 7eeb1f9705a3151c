-- service_request_park_trees_animals_first_picker_values.sql (hy)
INSERT INTO LA311_PARK_TREES_ANIMALS_MASTER (itemId, itemValue, otherRequired) VALUES ('Trees in the Park', 'Trees in the Park', 0);
INSERT INTO LA311_PARK_TREES_ANIMALS_MASTER (itemId, itemValue, otherRequired) VALUES ('Bees', 'Bees', 0);
INSERT INTO LA311_PARK_TREES_ANIMALS_MASTER (itemId, itemValue, otherRequired) VALUES ('Other', 'Այլ', 1);
