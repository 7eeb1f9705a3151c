-- service_request_tree_permit_locations.sql (zh-rCN)
INSERT INTO LA311_TREE_PERMIT_LOCATION (itemId, itemValue, treePermitType) VALUES ('Parkway - Plant a Tree', 'Parkway', 'Plant a Tree');
INSERT INTO LA311_TREE_PERMIT_LOCATION (itemId, itemValue, treePermitType) VALUES ('Median - Plant a Tree', 'Median', 'Plant a Tree');
INSERT INTO LA311_TREE_PERMIT_LOCATION (itemId, itemValue, treePermitType) VALUES ('Parkway - Remove a Tree', 'Parkway', 'Remove a Tree');
INSERT INTO LA311_TREE_PERMIT_LOCATION (itemId, itemValue, treePermitType) VALUES ('Median - Remove a Tree', 'Median', 'Remove a Tree');
INSERT INTO LA311_TREE_PERMIT_LOCATION (itemId, itemValue, treePermitType) VALUES ('Parkway - Prune a Tree', 'Parkway', 'Prune a Tree');
INSERT INTO LA311_TREE_PERMIT_LOCATION (itemId, itemValue, treePermitType) VALUES ('Median - Prune a Tree', 'Median', 'Prune a Tree');
