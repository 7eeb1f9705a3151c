-- service_request_groups.sql (es)
INSERT INTO sr_type_groups (groupId, groupName) VALUES ('ANIMAL_RELATED_SERVICES', 'Servicios de animales');
INSERT INTO sr_type_groups (groupId, groupName) VALUES ('INVESTIGATION', 'Investigaciones');
INSERT INTO sr_type_groups (groupId, groupName) VALUES ('PROBLEMS_AND_REPAIRS', 'Problemas y reparaciones');
INSERT INTO sr_type_groups (groupId, groupName) VALUES ('REFUSE_AND_PICKUPS', 'Basura y recolección');
INSERT INTO sr_type_groups (groupId, groupName) VALUES ('STREET_PROBLEM_REPAIR', 'Problemas y reparaciones de calles');
INSERT INTO sr_type_groups (groupId, groupName) VALUES ('TREES_VEGETATION', 'Árboles y vegetación');
INSERT INTO sr_type_groups (groupId, groupName) VALUES ('FEEDBACK', 'Comentarios');
INSERT INTO sr_type_groups (groupId, groupName) VALUES ('OTHER', 'Otro');
INSERT INTO sr_type_groups (groupId, groupName) VALUES ('PARKS', 'Parques');
INSERT INTO sr_type_groups (groupId, groupName) VALUES ('TRANSPORTATION', 'Transporte');
INSERT INTO sr_type_groups (groupId, groupName) VALUES ('PRIVATE_PROPERTY', 'Propiedad privada');
