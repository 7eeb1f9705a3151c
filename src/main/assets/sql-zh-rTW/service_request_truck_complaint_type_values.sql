-- service_request_truck_complaint_type_values.sql (zh-rTW)
INSERT INTO SANFR_TRUCK_COMPLAINTS_TYPE (itemId, itemValue) VALUES ('Leaking Fluids', 'Leaking Fluids');
INSERT INTO SANFR_TRUCK_COMPLAINTS_TYPE (itemId, itemValue) VALUES ('Blocking Traffic', 'Blocking Traffic');
INSERT INTO SANFR_TRUCK_COMPLAINTS_TYPE (itemId, itemValue) VALUES ('Unsafe Driving', 'Unsafe Driving');
