-- service_request_truck_complaint_franchise.sql (zh-rTW)
INSERT INTO SANFR_TRUCKCOMP_FRANCHISE_NAME (itemId, itemValue, parentItemId, otherRequired) VALUES ('Hauler A', 'Hauler A', 'Default', 0);
INSERT INTO SANFR_TRUCKCOMP_FRANCHISE_NAME (itemId, itemValue, parentItemId, otherRequired) VALUES ('Hauler B', 'Hauler B', 'Default', 0);
INSERT INTO SANFR_TRUCKCOMP_FRANCHISE_NAME (itemId, itemValue, parentItemId, otherRequired) VALUES ('Hauler C', 'Hauler C', 'Default', 0);
INSERT INTO SANFR_TRUCKCOMP_FRANCHISE_NAME (itemId, itemValue, parentItemId, otherRequired) VALUES ('Other', '其他', 'Default', 1);
INSERT INTO SANFR_TRUCKCOMP_FRANCHISE_NAME (itemId, itemValue, parentItemId, otherRequired) VALUES ('Hauler A', 'Hauler A', 'Leaking Fluids', 0);
INSERT INTO SANFR_TRUCKCOMP_FRANCHISE_NAME (itemId, itemValue, parentItemId, otherRequired) VALUES ('Hauler B', 'Hauler B', 'Leaking Fluids', 0);
INSERT INTO SANFR_TRUCKCOMP_FRANCHISE_NAME (itemId, itemValue, parentItemId, otherRequired) VALUES ('Hauler C', 'Hauler C', 'Leaking Fluids', 0);
INSERT INTO SANFR_TRUCKCOMP_FRANCHISE_NAME (itemId, itemValue, parentItemId, otherRequired) VALUES ('Other', '其他', 'Leaking Fluids', 1);
INSERT INTO SANFR_TRUCKCOMP_FRANCHISE_NAME (itemId, itemValue, parentItemId, otherRequired) VALUES ('Hauler A', 'Hauler A', 'Blocking Traffic', 0);
INSERT INTO SANFR_TRUCKCOMP_FRANCHISE_NAME (itemId, itemValue, parentItemId, otherRequired) VALUES ('Hauler B', 'Hauler B', 'Blocking Traffic', 0);
INSERT INTO SANFR_TRUCKCOMP_FRANCHISE_NAME (itemId, itemValue, parentItemId, otherRequired) VALUES ('Hauler C', 'Hauler C', 'Blocking Traffic', 0);
INSERT INTO SANFR_TRUCKCOMP_FRANCHISE_NAME (itemId, itemValue, parentItemId, otherRequired) VALUES ('Other', '其他', 'Blocking Traffic', 1);
INSERT INTO SANFR_TRUCKCOMP_FRANCHISE_NAME (itemId, itemValue, parentItemId, otherRequired) VALUES ('Hauler A', 'Hauler A', 'Unsafe Driving', 0);
INSERT INTO SANFR_TRUCKCOMP_FRANCHISE_NAME (itemId, itemValue, parentItemId, otherRequired) VALUES ('Hauler B', 'Hauler B', 'Unsafe Driving', 0);
INSERT INTO SANFR_TRUCKCOMP_FRANCHISE_NAME (itemId, itemValue, parentItemId, otherRequired) VALUES ('Hauler C', 'Hauler C', 'Unsafe Driving', 0);
INSERT INTO SANFR_TRUCKCOMP_FRANCHISE_NAME (itemId, itemValue, parentItemId, otherRequired) VALUES ('Other', '其他', 'Unsafe Driving', 1);
