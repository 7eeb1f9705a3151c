-- service_request_top_five_types.sql (zh-rTW)
INSERT INTO top_five_sr_types (groupId, department, serviceRequestId, serviceRequestName) VALUES (4, 'LASAN', 'BULKY_ITEMS', '大型物品');
INSERT INTO top_five_sr_types (groupId, department, serviceRequestId, serviceRequestName) VALUES (3, 'OCB', 'GRAFFITI_REMOVAL', '清除塗鴉');
INSERT INTO top_five_sr_types (groupId, department, serviceRequestId, serviceRequestName) VALUES (4, 'LASAN', 'ILLEGAL_DUMPING', '非法傾倒清理');
INSERT INTO top_five_sr_types (groupId, department, serviceRequestId, serviceRequestName) VALUES (5, 'BSS', 'POTHOLE_SMALL_ASPHALT_REPAIR', '坑洞 - 小型瀝青修補');
INSERT INTO top_five_sr_types (groupId, department, serviceRequestId, serviceRequestName) VALUES (5, 'BSL', 'SINGLE_STREETLIGHT_ISSUE', '單個路燈問題');
