-- service_request_tree_permit_types.sql (zh-rCN)
INSERT INTO LA311_TREE_PERMIT_TYPE (itemId, itemValue) VALUES ('Plant a Tree', 'Plant a Tree');
INSERT INTO LA311_TREE_PERMIT_TYPE (itemId, itemValue) VALUES ('Remove a Tree', 'Remove a Tree');
INSERT INTO LA311_TREE_PERMIT_TYPE (itemId, itemValue) VALUES ('Prune a Tree', 'Prune a Tree');
