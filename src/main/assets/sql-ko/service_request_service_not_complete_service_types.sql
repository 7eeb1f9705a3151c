-- service_request_service_not_complete_service_types.sql (ko)
INSERT INTO LA311_SERVICE_NOT_COMPLETE_SERVICE_TYPES (itemId, itemValue) VALUES ('Missed Collection', 'Missed Collection');
INSERT INTO LA311_SERVICE_NOT_COMPLETE_SERVICE_TYPES (itemId, itemValue) VALUES ('Partial Collection', 'Partial Collection');
INSERT INTO LA311_SERVICE_NOT_COMPLETE_SERVICE_TYPES (itemId, itemValue) VALUES ('Container Not Returned', 'Container Not Returned');
INSERT INTO LA311_SERVICE_NOT_COMPLETE_SERVICE_TYPES (itemId, itemValue) VALUES ('Bulky Items', '대형 폐기물');
INSERT INTO LA311_SERVICE_NOT_COMPLETE_SERVICE_TYPES (itemId, itemValue) VALUES ('Metal/Household Appliances', '금속/가전제품');
INSERT INTO LA311_SERVICE_NOT_COMPLETE_SERVICE_TYPES (itemId, itemValue) VALUES ('Electronic Waste', '전자 폐기물');
INSERT INTO LA311_SERVICE_NOT_COMPLETE_SERVICE_TYPES (itemId, itemValue) VALUES ('Illegal Dumping Pickup', '불법 투기 수거');
INSERT INTO LA311_SERVICE_NOT_COMPLETE_SERVICE_TYPES (itemId, itemValue) VALUES ('Dead Animal Removal', '동물 사체 수거');
INSERT INTO LA311_SERVICE_NOT_COMPLETE_SERVICE_TYPES (itemId, itemValue) VALUES ('Waste Assessment', '폐기물 평가');
INSERT INTO LA311_SERVICE_NOT_COMPLETE_SERVICE_TYPES (itemId, itemValue) VALUES ('Containers', '쓰레기통');
