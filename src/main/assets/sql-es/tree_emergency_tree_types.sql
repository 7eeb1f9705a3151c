-- tree_emergency_tree_types.sql (es)
INSERT INTO LA311_TREE_EMERGENCY_TREE_TYPE (itemId, itemValue, itemTreeEmergencyId) VALUES ('Palm Tree - Fallen Tree', 'Palmera', 'Fallen Tree');
INSERT INTO LA311_TREE_EMERGENCY_TREE_TYPE (itemId, itemValue, itemTreeEmergencyId) VALUES ('Street Tree - Fallen Tree', 'Árbol de la calle', 'Fallen Tree');
INSERT INTO LA311_TREE_EMERGENCY_TREE_TYPE (itemId, itemValue, itemTreeEmergencyId) VALUES ('Palm Tree - Fallen Limb', 'Palmera', 'Fallen Limb');
INSERT INTO LA311_TREE_EMERGENCY_TREE_TYPE (itemId, itemValue, itemTreeEmergencyId) VALUES ('Street Tree - Fallen Limb', 'Árbol de la calle', 'Fallen Limb');
INSERT INTO LA311_TREE_EMERGENCY_TREE_TYPE (itemId, itemValue, itemTreeEmergencyId) VALUES ('Palm Tree - Hanging Limb', 'Palmera', 'Hanging Limb');
INSERT INTO LA311_TREE_EMERGENCY_TREE_TYPE (itemId, itemValue, itemTreeEmergencyId) VALUES ('Street Tree - Hanging Limb', 'Árbol de la calle', 'Hanging Limb');
