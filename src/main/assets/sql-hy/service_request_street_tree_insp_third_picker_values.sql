-- service_request_street_tree_insp_third_picker_values.sql (hy)
INSERT INTO LA311_STREET_TREE_INSPECTION_SUBDETAILS (itemId, itemValue, parentItemId, otherRequired) VALUES ('Dead Tree Parkway', 'Մայթեզրի կանաչ գոտի', 'Dead Tree', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_SUBDETAILS (itemId, itemValue, parentItemId, otherRequired) VALUES ('Dead Tree Median', 'Բաժանարար գոտի', 'Dead Tree', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_SUBDETAILS (itemId, itemValue, parentItemId, otherRequired) VALUES ('Hazardous Tree Parkway', 'Մայթեզրի կանաչ գոտի', 'Hazardous Tree', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_SUBDETAILS (itemId, itemValue, parentItemId, otherRequired) VALUES ('Hazardous Tree Median', 'Բաժանարար գոտի', 'Hazardous Tree', 0);
