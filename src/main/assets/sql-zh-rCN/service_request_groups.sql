-- service_request_groups.sql (zh-rCN)
INSERT INTO sr_type_groups (groupId, groupName) VALUES ('ANIMAL_RELATED_SERVICES', '动物服务');
INSERT INTO sr_type_groups (groupId, groupName) VALUES ('INVESTIGATION', '调查');
INSERT INTO sr_type_groups (groupId, groupName) VALUES ('PROBLEMS_AND_REPAIRS', '问题与维修');
INSERT INTO sr_type_groups (groupId, groupName) VALUES ('REFUSE_AND_PICKUPS', '垃圾与收集');
INSERT INTO sr_type_groups (groupId, groupName) VALUES ('STREET_PROBLEM_REPAIR', '街道问题与维修');
INSERT INTO sr_type_groups (groupId, groupName) VALUES ('TREES_VEGETATION', '树木与植被');
INSERT INTO sr_type_groups (groupId, groupName) VALUES ('FEEDBACK', '意见反馈');
INSERT INTO sr_type_groups (groupId, groupName) VALUES ('OTHER', '其他');
INSERT INTO sr_type_groups (groupId, groupName) VALUES ('PARKS', '公园');
INSERT INTO sr_type_groups (groupId, groupName) VALUES ('TRANSPORTATION', '交通');
INSERT INTO sr_type_groups (groupId, groupName) VALUES ('PRIVATE_PROPERTY', '私人财产');
