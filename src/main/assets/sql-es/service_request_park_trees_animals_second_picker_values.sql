-- service_request_park_trees_animals_second_picker_values.sql (es)
INSERT INTO LA311_PARK_TREES_ANIMALS_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Trees - Fallen Tree', 'Árbol caído', 'Trees in the Park', 0);
INSERT INTO LA311_PARK_TREES_ANIMALS_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Trees - Needs Trimming', 'Necesita poda', 'Trees in the Park', 0);
INSERT INTO LA311_PARK_TREES_ANIMALS_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Bees - Swarm', 'Enjambre', 'Bees', 0);
INSERT INTO LA311_PARK_TREES_ANIMALS_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Bees - Hive', 'Colmena', 'Bees', 0);
