-- service_request_street_tree_insp_first_picker_values.sql (hy)
INSERT INTO LA311_STREET_TREE_INSPECTION_MASTER (itemId, itemValue, otherRequired) VALUES ('Tree Diseased or Infested', 'Հիվանդ կամ վարակված ծառ', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_MASTER (itemId, itemValue, otherRequired) VALUES ('Tree Removal', 'Ծառի հեռացում', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_MASTER (itemId, itemValue, otherRequired) VALUES ('Tree Well', 'Ծառի փոս', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_MASTER (itemId, itemValue, otherRequired) VALUES ('Tree Stake', 'Ծառի հենարան', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_MASTER (itemId, itemValue, otherRequired) VALUES ('Stump Removal', 'Կոճղի հեռացում', 0);
