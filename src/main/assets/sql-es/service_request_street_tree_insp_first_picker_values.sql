-- service_request_street_tree_insp_first_picker_values.sql (es)
INSERT INTO LA311_STREET_TREE_INSPECTION_MASTER (itemId, itemValue, otherRequired) VALUES ('Tree Condition', 'Condición del árbol', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_MASTER (itemId, itemValue, otherRequired) VALUES ('Tree Planting', 'Plantación de árbol', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_MASTER (itemId, itemValue, otherRequired) VALUES ('Other', 'Otro', 1);
