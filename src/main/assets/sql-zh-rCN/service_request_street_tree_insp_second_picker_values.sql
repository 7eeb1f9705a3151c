-- service_request_street_tree_insp_second_picker_values.sql (zh-rCN)
INSERT INTO LA311_STREET_TREE_INSPECTION_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Diseased Parkway', '人行道绿化带', 'Tree Diseased or Infested', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Diseased Median', '中央隔离带', 'Tree Diseased or Infested', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Dead Tree', '枯死树木', 'Tree Removal', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Hazardous Tree', '危险树木', 'Tree Removal', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Empty Tree Well', '空树坑', 'Tree Well', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Raised Tree Well', '凸起的树坑', 'Tree Well', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Other', '其他', 'Tree Well', 1);
INSERT INTO LA311_STREET_TREE_INSPECTION_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Broken Stake', '支撑桩损坏', 'Tree Stake', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Stake Removal', '移除支撑桩', 'Tree Stake', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Stump Parkway', '人行道绿化带', 'Stump Removal', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Stump Median', '中央隔离带', 'Stump Removal', 0);
