-- service_request_tree_permit_types.sql (es)
INSERT INTO LA311_TREE_PERMIT_TYPE (itemId, itemValue) VALUES ('Plant a Tree', 'Plantar un árbol');
INSERT INTO LA311_TREE_PERMIT_TYPE (itemId, itemValue) VALUES ('Remove a Tree', 'Quitar un árbol');
INSERT INTO LA311_TREE_PERMIT_TYPE (itemId, itemValue) VALUES ('Prune a Tree', 'Podar un árbol');
