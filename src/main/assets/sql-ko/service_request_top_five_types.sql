-- service_request_top_five_types.sql (ko)
INSERT INTO top_five_sr_types (groupId, department, serviceRequestId, serviceRequestName) VALUES (4, 'LASAN', 'BULKY_ITEMS', '대형 폐기물');
INSERT INTO top_five_sr_types (groupId, department, serviceRequestId, serviceRequestName) VALUES (3, 'OCB', 'GRAFFITI_REMOVAL', '낙서 제거');
INSERT INTO top_five_sr_types (groupId, department, serviceRequestId, serviceRequestName) VALUES (4, 'LASAN', 'ILLEGAL_DUMPING', '불법 투기 수거');
INSERT INTO top_five_sr_types (groupId, department, serviceRequestId, serviceRequestName) VALUES (5, 'BSS', 'POTHOLE_SMALL_ASPHALT_REPAIR', '포트홀 - 소규모 아스팔트 보수');
INSERT INTO top_five_sr_types (groupId, department, serviceRequestId, serviceRequestName) VALUES (5, 'BSL', 'SINGLE_STREETLIGHT_ISSUE', '가로등 한 개 문제');
