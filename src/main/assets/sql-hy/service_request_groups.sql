-- service_request_groups.sql (hy)
INSERT INTO sr_type_groups (groupId, groupName) VALUES ('ANIMAL_RELATED_SERVICES', 'Կենդանիների ծառայություններ');
INSERT INTO sr_type_groups (groupId, groupName) VALUES ('INVESTIGATION', 'Հետաքննություններ');
INSERT INTO sr_type_groups (groupId, groupName) VALUES ('PROBLEMS_AND_REPAIRS', 'Խնդիրներ և նորոգումներ');
INSERT INTO sr_type_groups (groupId, groupName) VALUES ('REFUSE_AND_PICKUPS', 'Աղբ և հավաքում');
INSERT INTO sr_type_groups (groupId, groupName) VALUES ('STREET_PROBLEM_REPAIR', 'Փողոցային խնդիրներ և նորոգումներ');
INSERT INTO sr_type_groups (groupId, groupName) VALUES ('TREES_VEGETATION', 'Ծառեր և բուսականություն');
INSERT INTO sr_type_groups (groupId, groupName) VALUES ('FEEDBACK', 'Կարծիք');
INSERT INTO sr_type_groups (groupId, groupName) VALUES ('OTHER', 'Այլ');
INSERT INTO sr_type_groups (groupId, groupName) VALUES ('PARKS', 'Այգիներ');
INSERT INTO sr_type_groups (groupId, groupName) VALUES ('TRANSPORTATION', 'Տրանսպորտ');
INSERT INTO sr_type_groups (groupId, groupName) VALUES ('PRIVATE_PROPERTY', 'Մասնավոր սեփականություն');
