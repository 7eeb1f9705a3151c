-- service_request_tree_permit_types.sql (zh-rCN)
INSERT INTO LA311_TREE_PERMIT_TYPE (itemId, itemValue) VALUES ('Plant', 'Plant a tree');
INSERT INTO LA311_TREE_PERMIT_TYPE (itemId, itemValue) VALUES ('Tree Prune', 'Prune a tree');
INSERT INTO LA311_TREE_PERMIT_TYPE (itemId, itemValue) VALUES ('Root Prune', 'Prune roots');
INSERT INTO LA311_TREE_PERMIT_TYPE (itemId, itemValue) VALUES ('Tree Removal', 'Remove a tree');
INSERT INTO LA311_TREE_PERMIT_TYPE (itemId, itemValue) VALUES ('Stump Removal', 'Remove a stump');
