-- service_request_streetlight_radius.sql (hy)
INSERT INTO LA311_STREET_LIGHT_RADIUS (minZoom, maxZoom, radius) VALUES (0, 14, 500);
INSERT INTO LA311_STREET_LIGHT_RADIUS (minZoom, maxZoom, radius) VALUES (15, 17, 250);
INSERT INTO LA311_STREET_LIGHT_RADIUS (minZoom, maxZoom, radius) VALUES (18, 21, 100);
