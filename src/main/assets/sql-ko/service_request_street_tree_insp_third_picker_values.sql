-- service_request_street_tree_insp_third_picker_values.sql (ko)
INSERT INTO LA311_STREET_TREE_INSPECTION_SUBDETAILS (itemId, itemValue, parentItemId, otherRequired) VALUES ('Dead Tree Parkway', '가로수 녹지', 'Dead Tree', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_SUBDETAILS (itemId, itemValue, parentItemId, otherRequired) VALUES ('Dead Tree Median', '중앙분리대', 'Dead Tree', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_SUBDETAILS (itemId, itemValue, parentItemId, otherRequired) VALUES ('Hazardous Tree Parkway', '가로수 녹지', 'Hazardous Tree', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_SUBDETAILS (itemId, itemValue, parentItemId, otherRequired) VALUES ('Hazardous Tree Median', '중앙분리대', 'Hazardous Tree', 0);
