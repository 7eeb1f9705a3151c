-- service_request_street_tree_insp_third_picker_values.sql (es)
INSERT INTO LA311_STREET_TREE_INSPECTION_SUBDETAILS (itemId, itemValue, parentItemId, otherRequired) VALUES ('Parkway', 'Franja verde', 'Dead Tree', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_SUBDETAILS (itemId, itemValue, parentItemId, otherRequired) VALUES ('Median', 'Camellón', 'Dead Tree', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_SUBDETAILS (itemId, itemValue, parentItemId, otherRequired) VALUES ('Parkway Leaning', 'Franja verde', 'Leaning Tree', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_SUBDETAILS (itemId, itemValue, parentItemId, otherRequired) VALUES ('Sidewalk Well', 'Cajete en banqueta', 'Empty Tree Well', 0);
