-- service_request_street_tree_insp_second_picker_values.sql (es)
INSERT INTO LA311_STREET_TREE_INSPECTION_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Dead Tree', 'Árbol muerto', 'Tree Condition', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Leaning Tree', 'Árbol inclinado', 'Tree Condition', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Empty Tree Well', 'Cajete vacío', 'Tree Planting', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Other Condition', 'Otro', 'Tree Condition', 1);
