-- service_request_sidewalk_access_barrier_types.sql (es)
INSERT INTO LA311_SIDEWALK_ACCESS_BARRIER_TYPE (itemId, itemValue, otherRequired) VALUES ('Broken Sidewalk', 'Banqueta rota', 0);
INSERT INTO LA311_SIDEWALK_ACCESS_BARRIER_TYPE (itemId, itemValue, otherRequired) VALUES ('Obstruction', 'Obstrucción', 0);
INSERT INTO LA311_SIDEWALK_ACCESS_BARRIER_TYPE (itemId, itemValue, otherRequired) VALUES ('Steep Slope', 'Pendiente pronunciada', 0);
INSERT INTO LA311_SIDEWALK_ACCESS_BARRIER_TYPE (itemId, itemValue, otherRequired) VALUES ('Other', 'Otro', 1);
