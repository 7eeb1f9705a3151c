-- service_request_street_tree_insp_second_picker_values.sql (ko)
INSERT INTO LA311_STREET_TREE_INSPECTION_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Diseased Parkway', '가로수 녹지', 'Tree Diseased or Infested', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Diseased Median', '중앙분리대', 'Tree Diseased or Infested', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Dead Tree', '죽은 나무', 'Tree Removal', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Hazardous Tree', '위험한 나무', 'Tree Removal', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Empty Tree Well', '빈 나무 구덩이', 'Tree Well', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Raised Tree Well', '솟아오른 나무 구덩이', 'Tree Well', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Other', '기타', 'Tree Well', 1);
INSERT INTO LA311_STREET_TREE_INSPECTION_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Broken Stake', '부러진 지지대', 'Tree Stake', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Stake Removal', '지지대 제거', 'Tree Stake', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Stump Parkway', '가로수 녹지', 'Stump Removal', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Stump Median', '중앙분리대', 'Stump Removal', 0);
