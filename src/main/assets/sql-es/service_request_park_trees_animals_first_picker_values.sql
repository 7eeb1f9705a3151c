-- service_request_park_trees_animals_first_picker_values.sql (es)
INSERT INTO LA311_PARK_TREES_ANIMALS_MASTER (itemId, itemValue, otherRequired) VALUES ('Trees in the Park', 'Árboles en el parque', 0);
INSERT INTO LA311_PARK_TREES_ANIMALS_MASTER (itemId, itemValue, otherRequired) VALUES ('Bees', 'Abejas', 0);
INSERT INTO LA311_PARK_TREES_ANIMALS_MASTER (itemId, itemValue, otherRequired) VALUES ('Other', 'Otro', 1);
