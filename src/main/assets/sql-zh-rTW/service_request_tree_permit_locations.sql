-- service_request_tree_permit_locations.sql (zh-rTW)
INSERT INTO LA311_TREE_PERMIT_LOCATION (itemId, itemValue, treePermitType) VALUES ('In front of your private prope', 'In front of your private property', 'Plant');
INSERT INTO LA311_TREE_PERMIT_LOCATION (itemId, itemValue, treePermitType) VALUES ('In front of a property not own', 'In front of a property you do not own', 'Plant');
INSERT INTO LA311_TREE_PERMIT_LOCATION (itemId, itemValue, treePermitType) VALUES ('On a median island', 'On a median island', 'Plant');
INSERT INTO LA311_TREE_PERMIT_LOCATION (itemId, itemValue, treePermitType) VALUES ('On your private property', 'On your private property', 'Plant');
INSERT INTO LA311_TREE_PERMIT_LOCATION (itemId, itemValue, treePermitType) VALUES ('In front of your private prope', 'In front of your private property', 'Tree Prune');
INSERT INTO LA311_TREE_PERMIT_LOCATION (itemId, itemValue, treePermitType) VALUES ('In front of a property not own', 'In front of a property you do not own', 'Tree Prune');
INSERT INTO LA311_TREE_PERMIT_LOCATION (itemId, itemValue, treePermitType) VALUES ('On a median island', 'On a median island', 'Tree Prune');
INSERT INTO LA311_TREE_PERMIT_LOCATION (itemId, itemValue, treePermitType) VALUES ('On your private property', 'On your private property', 'Tree Prune');
INSERT INTO LA311_TREE_PERMIT_LOCATION (itemId, itemValue, treePermitType) VALUES ('In front of your private prope', 'In front of your private property', 'Root Prune');
INSERT INTO LA311_TREE_PERMIT_LOCATION (itemId, itemValue, treePermitType) VALUES ('In front of a property not own', 'In front of a property you do not own', 'Root Prune');
INSERT INTO LA311_TREE_PERMIT_LOCATION (itemId, itemValue, treePermitType) VALUES ('On a median island', 'On a median island', 'Root Prune');
INSERT INTO LA311_TREE_PERMIT_LOCATION (itemId, itemValue, treePermitType) VALUES ('On your private property', 'On your private property', 'Root Prune');
INSERT INTO LA311_TREE_PERMIT_LOCATION (itemId, itemValue, treePermitType) VALUES ('In front of your private prope', 'In front of your private property', 'Tree Removal');
INSERT INTO LA311_TREE_PERMIT_LOCATION (itemId, itemValue, treePermitType) VALUES ('In front of a property not own', 'In front of a property you do not own', 'Tree Removal');
INSERT INTO LA311_TREE_PERMIT_LOCATION (itemId, itemValue, treePermitType) VALUES ('On a median island', 'On a median island', 'Tree Removal');
INSERT INTO LA311_TREE_PERMIT_LOCATION (itemId, itemValue, treePermitType) VALUES ('On your private property', 'On your private property', 'Tree Removal');
