-- service_request_truck_complaint_type_values.sql (es)
INSERT INTO SANFR_TRUCK_COMPLAINTS_TYPE (itemId, itemValue) VALUES ('Leaking Fluids', 'Fuga de líquidos');
INSERT INTO SANFR_TRUCK_COMPLAINTS_TYPE (itemId, itemValue) VALUES ('Blocking Traffic', 'Bloqueando el tráfico');
INSERT INTO SANFR_TRUCK_COMPLAINTS_TYPE (itemId, itemValue) VALUES ('Unsafe Driving', 'Manejo peligroso');
