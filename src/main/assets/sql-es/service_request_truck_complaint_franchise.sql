-- service_request_truck_complaint_franchise.sql (es)
INSERT INTO SANFR_TRUCKCOMP_FRANCHISE_NAME (itemId, itemValue, parentItemId, otherRequired) VALUES ('Hauler A', 'Recolector A', 'Default', 0);
INSERT INTO SANFR_TRUCKCOMP_FRANCHISE_NAME (itemId, itemValue, parentItemId, otherRequired) VALUES ('Hauler B', 'Recolector B', 'Default', 0);
INSERT INTO SANFR_TRUCKCOMP_FRANCHISE_NAME (itemId, itemValue, parentItemId, otherRequired) VALUES ('Hauler C', 'Recolector C', 'Default', 0);
INSERT INTO SANFR_TRUCKCOMP_FRANCHISE_NAME (itemId, itemValue, parentItemId, otherRequired) VALUES ('Other', 'Otro', 'Default', 1);
INSERT INTO SANFR_TRUCKCOMP_FRANCHISE_NAME (itemId, itemValue, parentItemId, otherRequired) VALUES ('Hauler A', 'Recolector A', 'Leaking Fluids', 0);
INSERT INTO SANFR_TRUCKCOMP_FRANCHISE_NAME (itemId, itemValue, parentItemId, otherRequired) VALUES ('Hauler B', 'Recolector B', 'Leaking Fluids', 0);
INSERT INTO SANFR_TRUCKCOMP_FRANCHISE_NAME (itemId, itemValue, parentItemId, otherRequired) VALUES ('Hauler C', 'Recolector C', 'Leaking Fluids', 0);
INSERT INTO SANFR_TRUCKCOMP_FRANCHISE_NAME (itemId, itemValue, parentItemId, otherRequired) VALUES ('Other', 'Otro', 'Leaking Fluids', 1);
INSERT INTO SANFR_TRUCKCOMP_FRANCHISE_NAME (itemId, itemValue, parentItemId, otherRequired) VALUES ('Hauler A', 'Recolector A', 'Blocking Traffic', 0);
INSERT INTO SANFR_TRUCKCOMP_FRANCHISE_NAME (itemId, itemValue, parentItemId, otherRequired) VALUES ('Hauler B', 'Recolector B', 'Blocking Traffic', 0);
INSERT INTO SANFR_TRUCKCOMP_FRANCHISE_NAME (itemId, itemValue, parentItemId, otherRequired) VALUES ('Hauler C', 'Recolector C', 'Blocking Traffic', 0);
INSERT INTO SANFR_TRUCKCOMP_FRANCHISE_NAME (itemId, itemValue, parentItemId, otherRequired) VALUES ('Other', 'Otro', 'Blocking Traffic', 1);
INSERT INTO SANFR_TRUCKCOMP_FRANCHISE_NAME (itemId, itemValue, parentItemId, otherRequired) VALUES ('Hauler A', 'Recolector A', 'Unsafe Driving', 0);
INSERT INTO SANFR_TRUCKCOMP_FRANCHISE_NAME (itemId, itemValue, parentItemId, otherRequired) VALUES ('Hauler B', 'Recolector B', 'Unsafe Driving', 0);
INSERT INTO SANFR_TRUCKCOMP_FRANCHISE_NAME (itemId, itemValue, parentItemId, otherRequired) VALUES ('Hauler C', 'Recolector C', 'Unsafe Driving', 0);
INSERT INTO SANFR_TRUCKCOMP_FRANCHISE_NAME (itemId, itemValue, parentItemId, otherRequired) VALUES ('Other', 'Otro', 'Unsafe Driving', 1);
