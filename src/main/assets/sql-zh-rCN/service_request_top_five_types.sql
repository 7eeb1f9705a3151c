-- service_request_top_five_types.sql (zh-rCN)
INSERT INTO top_five_sr_types (groupId, department, serviceRequestId, serviceRequestName) VALUES (4, 'LASAN', 'BULKY_ITEMS', '大件物品');
INSERT INTO top_five_sr_types (groupId, department, serviceRequestId, serviceRequestName) VALUES (3, 'OCB', 'GRAFFITI_REMOVAL', '清除涂鸦');
INSERT INTO top_five_sr_types (groupId, department, serviceRequestId, serviceRequestName) VALUES (4, 'LASAN', 'ILLEGAL_DUMPING', '非法倾倒清理');
INSERT INTO top_five_sr_types (groupId, department, serviceRequestId, serviceRequestName) VALUES (5, 'BSS', 'POTHOLE_SMALL_ASPHALT_REPAIR', '坑洞 - 小型沥青修补');
INSERT INTO top_five_sr_types (groupId, department, serviceRequestId, serviceRequestName) VALUES (5, 'BSL', 'SINGLE_STREETLIGHT_ISSUE', '单个路灯问题');
