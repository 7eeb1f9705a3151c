-- service_request_tree_permit_locations.sql (es)
INSERT INTO LA311_TREE_PERMIT_LOCATION (itemId, itemValue, treePermitType) VALUES ('In front of your private prope', 'Frente a su propiedad privada', 'Plant');
INSERT INTO LA311_TREE_PERMIT_LOCATION (itemId, itemValue, treePermitType) VALUES ('In front of a property not own', 'Frente a una propiedad que no es suya', 'Plant');
INSERT INTO LA311_TREE_PERMIT_LOCATION (itemId, itemValue, treePermitType) VALUES ('On a median island', 'En un camellón', 'Plant');
INSERT INTO LA311_TREE_PERMIT_LOCATION (itemId, itemValue, treePermitType) VALUES ('On your private property', 'En su propiedad privada', 'Plant');
INSERT INTO LA311_TREE_PERMIT_LOCATION (itemId, itemValue, treePermitType) VALUES ('In front of your private prope', 'Frente a su propiedad privada', 'Tree Prune');
INSERT INTO LA311_TREE_PERMIT_LOCATION (itemId, itemValue, treePermitType) VALUES ('In front of a property not own', 'Frente a una propiedad que no es suya', 'Tree Prune');
INSERT INTO LA311_TREE_PERMIT_LOCATION (itemId, itemValue, treePermitType) VALUES ('On a median island', 'En un camellón', 'Tree Prune');
INSERT INTO LA311_TREE_PERMIT_LOCATION (itemId, itemValue, treePermitType) VALUES ('On your private property', 'En su propiedad privada', 'Tree Prune');
INSERT INTO LA311_TREE_PERMIT_LOCATION (itemId, itemValue, treePermitType) VALUES ('In front of your private prope', 'Frente a su propiedad privada', 'Root Prune');
INSERT INTO LA311_TREE_PERMIT_LOCATION (itemId, itemValue, treePermitType) VALUES ('In front of a property not own', 'Frente a una propiedad que no es suya', 'Root Prune');
INSERT INTO LA311_TREE_PERMIT_LOCATION (itemId, itemValue, treePermitType) VALUES ('On a median island', 'En un camellón', 'Root Prune');
INSERT INTO LA311_TREE_PERMIT_LOCATION (itemId, itemValue, treePermitType) VALUES ('On your private property', 'En su propiedad privada', 'Root Prune');
INSERT INTO LA311_TREE_PERMIT_LOCATION (itemId, itemValue, treePermitType) VALUES ('In front of your private prope', 'Frente a su propiedad privada', 'Tree Removal');
INSERT INTO LA311_TREE_PERMIT_LOCATION (itemId, itemValue, treePermitType) VALUES ('In front of a property not own', 'Frente a una propiedad que no es suya', 'Tree Removal');
INSERT INTO LA311_TREE_PERMIT_LOCATION (itemId, itemValue, treePermitType) VALUES ('On a median island', 'En un camellón', 'Tree Removal');
INSERT INTO LA311_TREE_PERMIT_LOCATION (itemId, itemValue, treePermitType) VALUES ('On your private property', 'En su propiedad privada', 'Tree Removal');
