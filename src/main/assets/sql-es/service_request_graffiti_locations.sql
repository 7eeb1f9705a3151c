-- service_request_graffiti_locations.sql (es)
INSERT INTO LA311_GRAFFITI_ON (itemId, itemValue, otherRequired) VALUES ('Building', 'Edificio', 0);
INSERT INTO LA311_GRAFFITI_ON (itemId, itemValue, otherRequired) VALUES ('Wall', 'Pared', 0);
INSERT INTO LA311_GRAFFITI_ON (itemId, itemValue, otherRequired) VALUES ('Fence', 'Cerca', 0);
INSERT INTO LA311_GRAFFITI_ON (itemId, itemValue, otherRequired) VALUES ('Utility Box', 'Caja de servicios', 0);
INSERT INTO LA311_GRAFFITI_ON (itemId, itemValue, otherRequired) VALUES ('Sidewalk', 'Banqueta', 0);
INSERT INTO LA311_GRAFFITI_ON (itemId, itemValue, otherRequired) VALUES ('Other', 'Otro', 1);
