-- service_request_street_tree_insp_first_picker_values.sql (zh-rCN)
INSERT INTO LA311_STREET_TREE_INSPECTION_MASTER (itemId, itemValue, otherRequired) VALUES ('Tree Diseased or Infested', '树木患病或虫害', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_MASTER (itemId, itemValue, otherRequired) VALUES ('Tree Removal', '移除树木', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_MASTER (itemId, itemValue, otherRequired) VALUES ('Tree Well', '树坑', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_MASTER (itemId, itemValue, otherRequired) VALUES ('Tree Stake', '树木支撑桩', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_MASTER (itemId, itemValue, otherRequired) VALUES ('Stump Removal', '移除树桩', 0);
