-- service_request_top_five_types.sql (zh-rCN)
INSERT INTO top_five_sr_types (groupId, department, serviceRequestId, serviceRequestName) VALUES (4, 'LASAN', 'BULKY_ITEMS', 'Bulky Items');
INSERT INTO top_five_sr_types (groupId, department, serviceRequestId, serviceRequestName) VALUES (3, 'OCB', 'GRAFFITI_REMOVAL', 'Graffiti Removal');
INSERT INTO top_five_sr_types (groupId, department, serviceRequestId, serviceRequestName) VALUES (4, 'LASAN', 'ILLEGAL_DUMPING', 'Illegal Dumping Pickup');
INSERT INTO top_five_sr_types (groupId, department, serviceRequestId, serviceRequestName) VALUES (5, 'BSS', 'POTHOLE_SMALL_ASPHALT_REPAIR', 'Pothole - Small Asphalt Repair');
INSERT INTO top_five_sr_types (groupId, department, serviceRequestId, serviceRequestName) VALUES (5, 'BSL', 'SINGLE_STREETLIGHT_ISSUE', 'Single Streetlight Issue');
