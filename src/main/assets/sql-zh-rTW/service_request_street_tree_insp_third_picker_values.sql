-- service_request_street_tree_insp_third_picker_values.sql (zh-rTW)
INSERT INTO LA311_STREET_TREE_INSPECTION_SUBDETAILS (itemId, itemValue, parentItemId, otherRequired) VALUES ('Dead Tree Parkway', '人行道綠化帶', 'Dead Tree', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_SUBDETAILS (itemId, itemValue, parentItemId, otherRequired) VALUES ('Dead Tree Median', '中央分隔島', 'Dead Tree', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_SUBDETAILS (itemId, itemValue, parentItemId, otherRequired) VALUES ('Hazardous Tree Parkway', '人行道綠化帶', 'Hazardous Tree', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_SUBDETAILS (itemId, itemValue, parentItemId, otherRequired) VALUES ('Hazardous Tree Median', '中央分隔島', 'Hazardous Tree', 0);
