-- service_request_tree_permit_types.sql (es)
INSERT INTO LA311_TREE_PERMIT_TYPE (itemId, itemValue) VALUES ('Plant', 'Plantar un árbol');
INSERT INTO LA311_TREE_PERMIT_TYPE (itemId, itemValue) VALUES ('Tree Prune', 'Podar un árbol');
INSERT INTO LA311_TREE_PERMIT_TYPE (itemId, itemValue) VALUES ('Root Prune', 'Podar raíces');
INSERT INTO LA311_TREE_PERMIT_TYPE (itemId, itemValue) VALUES ('Tree Removal', 'Quitar un árbol');
INSERT INTO LA311_TREE_PERMIT_TYPE (itemId, itemValue) VALUES ('Stump Removal', 'Quitar un tocón');
