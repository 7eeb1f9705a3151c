-- service_request_street_tree_insp_third_picker_values.sql (zh-rCN)
INSERT INTO LA311_STREET_TREE_INSPECTION_SUBDETAILS (itemId, itemValue, parentItemId, otherRequired) VALUES ('Parkway', 'Parkway', 'Dead Tree', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_SUBDETAILS (itemId, itemValue, parentItemId, otherRequired) VALUES ('Median', 'Median', 'Dead Tree', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_SUBDETAILS (itemId, itemValue, parentItemId, otherRequired) VALUES ('Parkway Leaning', 'Parkway', 'Leaning Tree', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_SUBDETAILS (itemId, itemValue, parentItemId, otherRequired) VALUES ('Sidewalk Well', 'Sidewalk Well', 'Empty Tree Well', 0);
