-- service_request_street_tree_insp_first_picker_values.sql (es)
INSERT INTO LA311_STREET_TREE_INSPECTION_MASTER (itemId, itemValue, otherRequired) VALUES ('Tree Diseased or Infested', 'Árbol enfermo o infestado', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_MASTER (itemId, itemValue, otherRequired) VALUES ('Tree Removal', 'Retiro de árbol', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_MASTER (itemId, itemValue, otherRequired) VALUES ('Tree Well', 'Alcorque', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_MASTER (itemId, itemValue, otherRequired) VALUES ('Tree Stake', 'Estaca del árbol', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_MASTER (itemId, itemValue, otherRequired) VALUES ('Stump Removal', 'Retiro de tocón', 0);
