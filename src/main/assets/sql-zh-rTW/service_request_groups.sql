-- service_request_groups.sql (zh-rTW)
INSERT INTO sr_type_groups (groupId, groupName) VALUES ('ANIMAL_RELATED_SERVICES', '動物服務');
INSERT INTO sr_type_groups (groupId, groupName) VALUES ('INVESTIGATION', '調查');
INSERT INTO sr_type_groups (groupId, groupName) VALUES ('PROBLEMS_AND_REPAIRS', '問題與維修');
INSERT INTO sr_type_groups (groupId, groupName) VALUES ('REFUSE_AND_PICKUPS', '垃圾與收集');
INSERT INTO sr_type_groups (groupId, groupName) VALUES ('STREET_PROBLEM_REPAIR', '街道問題與維修');
INSERT INTO sr_type_groups (groupId, groupName) VALUES ('TREES_VEGETATION', '樹木與植被');
INSERT INTO sr_type_groups (groupId, groupName) VALUES ('FEEDBACK', '意見回饋');
INSERT INTO sr_type_groups (groupId, groupName) VALUES ('OTHER', '其他');
INSERT INTO sr_type_groups (groupId, groupName) VALUES ('PARKS', '公園');
INSERT INTO sr_type_groups (groupId, groupName) VALUES ('TRANSPORTATION', '交通');
INSERT INTO sr_type_groups (groupId, groupName) VALUES ('PRIVATE_PROPERTY', '私人財產');
