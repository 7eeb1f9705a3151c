-- service_request_park_trees_animals_first_picker_values.sql (zh-rCN)
INSERT INTO LA311_PARK_TREES_ANIMALS_MASTER (itemId, itemValue, otherRequired) VALUES ('Trees', 'Trees', 0);
INSERT INTO LA311_PARK_TREES_ANIMALS_MASTER (itemId, itemValue, otherRequired) VALUES ('Animals', 'Animals', 0);
INSERT INTO LA311_PARK_TREES_ANIMALS_MASTER (itemId, itemValue, otherRequired) VALUES ('Bugs', 'Bugs', 0);
INSERT INTO LA311_PARK_TREES_ANIMALS_MASTER (itemId, itemValue, otherRequired) VALUES ('Other', '其他', 1);
