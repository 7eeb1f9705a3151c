-- service_request_top_five_types.sql (es)
INSERT INTO top_five_sr_types (groupId, department, serviceRequestId, serviceRequestName) VALUES (4, 'LASAN', 'BULKY_ITEMS', 'Artículos voluminosos');
INSERT INTO top_five_sr_types (groupId, department, serviceRequestId, serviceRequestName) VALUES (3, 'OCB', 'GRAFFITI_REMOVAL', 'Eliminación de grafiti');
INSERT INTO top_five_sr_types (groupId, department, serviceRequestId, serviceRequestName) VALUES (4, 'LASAN', 'ILLEGAL_DUMPING', 'Recolección de basura tirada ilegalmente');
INSERT INTO top_five_sr_types (groupId, department, serviceRequestId, serviceRequestName) VALUES (5, 'BSS', 'POTHOLE_SMALL_ASPHALT_REPAIR', 'Bache - reparación pequeña de asfalto');
INSERT INTO top_five_sr_types (groupId, department, serviceRequestId, serviceRequestName) VALUES (5, 'BSL', 'SINGLE_STREETLIGHT_ISSUE', 'Problema con un poste de luz');
