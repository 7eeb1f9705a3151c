-- service_request_truck_complaint_franchise.sql (es)
INSERT INTO SANFR_TRUCKCOMP_FRANCHISE_NAME (itemId, itemValue, parentItemId, otherRequired) VALUES ('Hauler A', 'Recolector A', NULL, 0);
INSERT INTO SANFR_TRUCKCOMP_FRANCHISE_NAME (itemId, itemValue, parentItemId, otherRequired) VALUES ('Hauler B', 'Recolector B', NULL, 0);
INSERT INTO SANFR_TRUCKCOMP_FRANCHISE_NAME (itemId, itemValue, parentItemId, otherRequired) VALUES ('Hauler C', 'Recolector C', NULL, 0);
INSERT INTO SANFR_TRUCKCOMP_FRANCHISE_NAME (itemId, itemValue, parentItemId, otherRequired) VALUES ('Other', 'Otro', NULL, 1);
