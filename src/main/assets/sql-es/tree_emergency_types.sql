-- tree_emergency_types.sql (es)
INSERT INTO LA311_TREE_EMERGENCY_TYPE (itemId, itemValue) VALUES ('Fallen Tree', 'Árbol caído');
INSERT INTO LA311_TREE_EMERGENCY_TYPE (itemId, itemValue) VALUES ('Fallen Limb', 'Rama caída');
INSERT INTO LA311_TREE_EMERGENCY_TYPE (itemId, itemValue) VALUES ('Hanging Limb', 'Rama colgando');
