-- service_request_tree_permit_locations.sql (es)
INSERT INTO LA311_TREE_PERMIT_LOCATION (itemId, itemValue, treePermitType) VALUES ('Parkway - Plant a Tree', 'Franja verde', 'Plant a Tree');
INSERT INTO LA311_TREE_PERMIT_LOCATION (itemId, itemValue, treePermitType) VALUES ('Median - Plant a Tree', 'Camellón', 'Plant a Tree');
INSERT INTO LA311_TREE_PERMIT_LOCATION (itemId, itemValue, treePermitType) VALUES ('Parkway - Remove a Tree', 'Franja verde', 'Remove a Tree');
INSERT INTO LA311_TREE_PERMIT_LOCATION (itemId, itemValue, treePermitType) VALUES ('Median - Remove a Tree', 'Camellón', 'Remove a Tree');
INSERT INTO LA311_TREE_PERMIT_LOCATION (itemId, itemValue, treePermitType) VALUES ('Parkway - Prune a Tree', 'Franja verde', 'Prune a Tree');
INSERT INTO LA311_TREE_PERMIT_LOCATION (itemId, itemValue, treePermitType) VALUES ('Median - Prune a Tree', 'Camellón', 'Prune a Tree');
