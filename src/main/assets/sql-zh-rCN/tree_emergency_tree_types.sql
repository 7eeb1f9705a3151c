-- tree_emergency_tree_types.sql (zh-rCN)
INSERT INTO LA311_TREE_EMERGENCY_TREE_TYPE (itemId, itemValue, itemTreeEmergencyId) VALUES ('Palm Tree - Fallen Tree', 'Palm Tree', 'Fallen Tree');
INSERT INTO LA311_TREE_EMERGENCY_TREE_TYPE (itemId, itemValue, itemTreeEmergencyId) VALUES ('Street Tree - Fallen Tree', 'Street Tree', 'Fallen Tree');
INSERT INTO LA311_TREE_EMERGENCY_TREE_TYPE (itemId, itemValue, itemTreeEmergencyId) VALUES ('Palm Tree - Fallen Limb', 'Palm Tree', 'Fallen Limb');
INSERT INTO LA311_TREE_EMERGENCY_TREE_TYPE (itemId, itemValue, itemTreeEmergencyId) VALUES ('Street Tree - Fallen Limb', 'Street Tree', 'Fallen Limb');
INSERT INTO LA311_TREE_EMERGENCY_TREE_TYPE (itemId, itemValue, itemTreeEmergencyId) VALUES ('Palm Tree - Hanging Limb', 'Palm Tree', 'Hanging Limb');
INSERT INTO LA311_TREE_EMERGENCY_TREE_TYPE (itemId, itemValue, itemTreeEmergencyId) VALUES ('Street Tree - Hanging Limb', 'Street Tree', 'Hanging Limb');
