-- service_request_groups.sql (ko)
INSERT INTO sr_type_groups (groupId, groupName) VALUES ('ANIMAL_RELATED_SERVICES', '동물 서비스');
INSERT INTO sr_type_groups (groupId, groupName) VALUES ('INVESTIGATION', '조사');
INSERT INTO sr_type_groups (groupId, groupName) VALUES ('PROBLEMS_AND_REPAIRS', '문제 및 수리');
INSERT INTO sr_type_groups (groupId, groupName) VALUES ('REFUSE_AND_PICKUPS', '쓰레기 및 수거');
INSERT INTO sr_type_groups (groupId, groupName) VALUES ('STREET_PROBLEM_REPAIR', '도로 문제 및 수리');
INSERT INTO sr_type_groups (groupId, groupName) VALUES ('TREES_VEGETATION', '나무 및 식물');
INSERT INTO sr_type_groups (groupId, groupName) VALUES ('FEEDBACK', '의견');
INSERT INTO sr_type_groups (groupId, groupName) VALUES ('OTHER', '기타');
INSERT INTO sr_type_groups (groupId, groupName) VALUES ('PARKS', '공원');
INSERT INTO sr_type_groups (groupId, groupName) VALUES ('TRANSPORTATION', '교통');
INSERT INTO sr_type_groups (groupId, groupName) VALUES ('PRIVATE_PROPERTY', '사유지');
