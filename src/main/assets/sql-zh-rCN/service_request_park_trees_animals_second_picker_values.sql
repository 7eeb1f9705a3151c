-- service_request_park_trees_animals_second_picker_values.sql (zh-rCN)
INSERT INTO LA311_PARK_TREES_ANIMALS_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Trees - Fallen Tree', 'Fallen Tree', 'Trees in the Park', 0);
INSERT INTO LA311_PARK_TREES_ANIMALS_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Trees - Needs Trimming', 'Needs Trimming', 'Trees in the Park', 0);
INSERT INTO LA311_PARK_TREES_ANIMALS_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Bees - Swarm', 'Swarm', 'Bees', 0);
INSERT INTO LA311_PARK_TREES_ANIMALS_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Bees - Hive', 'Hive', 'Bees', 0);
