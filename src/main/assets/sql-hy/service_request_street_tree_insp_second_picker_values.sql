-- service_request_street_tree_insp_second_picker_values.sql (hy)
INSERT INTO LA311_STREET_TREE_INSPECTION_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Diseased Parkway', 'Մայթեզրի կանաչ գոտի', 'Tree Diseased or Infested', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Diseased Median', 'Բաժանարար գոտի', 'Tree Diseased or Infested', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Dead Tree', 'Չորացած ծառ', 'Tree Removal', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Hazardous Tree', 'Վտանգավոր ծառ', 'Tree Removal', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Empty Tree Well', 'Դատարկ ծառի փոս', 'Tree Well', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Raised Tree Well', 'Բարձրացած ծառի փոս', 'Tree Well', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Other', 'Այլ', 'Tree Well', 1);
INSERT INTO LA311_STREET_TREE_INSPECTION_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Broken Stake', 'Կոտրված հենարան', 'Tree Stake', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Stake Removal', 'Հենարանի հեռացում', 'Tree Stake', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Stump Parkway', 'Մայթեզրի կանաչ գոտի', 'Stump Removal', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Stump Median', 'Բաժանարար գոտի', 'Stump Removal', 0);
