-- service_request_street_tree_insp_second_picker_values.sql (es)
INSERT INTO LA311_STREET_TREE_INSPECTION_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Diseased Parkway', 'Franja de césped', 'Tree Diseased or Infested', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Diseased Median', 'Camellón', 'Tree Diseased or Infested', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Dead Tree', 'Árbol muerto', 'Tree Removal', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Hazardous Tree', 'Árbol peligroso', 'Tree Removal', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Empty Tree Well', 'Alcorque vacío', 'Tree Well', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Raised Tree Well', 'Alcorque levantado', 'Tree Well', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Other', 'Otro', 'Tree Well', 1);
INSERT INTO LA311_STREET_TREE_INSPECTION_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Broken Stake', 'Estaca rota', 'Tree Stake', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Stake Removal', 'Retiro de estaca', 'Tree Stake', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Stump Parkway', 'Franja de césped', 'Stump Removal', 0);
INSERT INTO LA311_STREET_TREE_INSPECTION_DETAIL (itemId, itemValue, parentItemId, otherRequired) VALUES ('Stump Median', 'Camellón', 'Stump Removal', 0);
