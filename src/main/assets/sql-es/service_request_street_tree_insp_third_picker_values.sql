-- service_request_street_tree_insp_third_picker_values.sql (es)
INSERT INTO LA311_STREET_TREE_INSPECTION_SUBDETAILS (itemId, itemValue, parentItemId, otherRequired) VALUES ('Dead Tree Parkway', 'Franja de césped', 'Dead Tree', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_SUBDETAILS (itemId, itemValue, parentItemId, otherRequired) VALUES ('Dead Tree Median', 'Camellón', 'Dead Tree', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_SUBDETAILS (itemId, itemValue, parentItemId, otherRequired) VALUES ('Hazardous Tree Parkway', 'Franja de césped', 'Hazardous Tree', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_SUBDETAILS (itemId, itemValue, parentItemId, otherRequired) VALUES ('Hazardous Tree Median', 'Camellón', 'Hazardous Tree', 0);
