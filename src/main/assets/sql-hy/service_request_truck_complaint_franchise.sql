-- service_request_truck_complaint_franchise.sql (hy)
INSERT INTO SANFR_TRUCKCOMP_FRANCHISE_NAME (itemId, itemValue, parentItemId, otherRequired) VALUES ('Hauler A', 'Hauler A', NULL, 0);
INSERT INTO SANFR_TRUCKCOMP_FRANCHISE_NAME (itemId, itemValue, parentItemId, otherRequired) VALUES ('Hauler B', 'Hauler B', NULL, 0);
INSERT INTO SANFR_TRUCKCOMP_FRANCHISE_NAME (itemId, itemValue, parentItemId, otherRequired) VALUES ('Hauler C', 'Hauler C', NULL, 0);
INSERT INTO SANFR_TRUCKCOMP_FRANCHISE_NAME (itemId, itemValue, parentItemId, otherRequired) VALUES ('Other', 'Այլ', NULL, 1);
