-- service_request_groups.sql (hy)
INSERT INTO sr_type_groups (groupId, groupName) VALUES ('ANIMAL_RELATED_SERVICES', 'Animal Services');
INSERT INTO sr_type_groups (groupId, groupName) VALUES ('INVESTIGATION', 'Investigations');
INSERT INTO sr_type_groups (groupId, groupName) VALUES ('PROBLEMS_AND_REPAIRS', 'Problems and Repairs');
INSERT INTO sr_type_groups (groupId, groupName) VALUES ('REFUSE_AND_PICKUPS', 'Refuse and Pickups');
INSERT INTO sr_type_groups (groupId, groupName) VALUES ('STREET_PROBLEM_REPAIR', 'Street Problems and Repairs');
INSERT INTO sr_type_groups (groupId, groupName) VALUES ('TREES_VEGETATION', 'Trees and Vegetation');
INSERT INTO sr_type_groups (groupId, groupName) VALUES ('FEEDBACK', 'Feedback');
INSERT INTO sr_type_groups (groupId, groupName) VALUES ('OTHER', 'Other');
INSERT INTO sr_type_groups (groupId, groupName) VALUES ('PARKS', 'Parks');
INSERT INTO sr_type_groups (groupId, groupName) VALUES ('TRANSPORTATION', 'Transportation');
INSERT INTO sr_type_groups (groupId, groupName) VALUES ('PRIVATE_PROPERTY', 'Private Property');
