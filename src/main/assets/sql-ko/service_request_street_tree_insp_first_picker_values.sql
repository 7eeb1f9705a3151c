-- service_request_street_tree_insp_first_picker_values.sql (ko)
INSERT INTO LA311_STREET_TREE_INSPECTION_MASTER (itemId, itemValue, otherRequired) VALUES ('Tree Diseased or Infested', '병들거나 해충이 있는 나무', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_MASTER (itemId, itemValue, otherRequired) VALUES ('Tree Removal', '나무 제거', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_MASTER (itemId, itemValue, otherRequired) VALUES ('Tree Well', '나무 구덩이', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_MASTER (itemId, itemValue, otherRequired) VALUES ('Tree Stake', '나무 지지대', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_MASTER (itemId, itemValue, otherRequired) VALUES ('Stump Removal', '그루터기 제거', 0);
