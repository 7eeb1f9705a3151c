-- tree_emergency_types.sql (hy)
INSERT INTO LA311_TREE_EMERGENCY_TYPE (itemId, itemValue) VALUES ('Fallen Tree', 'Fallen Tree');
INSERT INTO LA311_TREE_EMERGENCY_TYPE (itemId, itemValue) VALUES ('Fallen Limb', 'Fallen Limb');
INSERT INTO LA311_TREE_EMERGENCY_TYPE (itemId, itemValue) VALUES ('Hanging Limb', 'Hanging Limb');
