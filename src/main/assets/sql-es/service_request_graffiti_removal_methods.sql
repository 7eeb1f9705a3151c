-- service_request_graffiti_removal_methods.sql (es)
INSERT INTO LA311_GRAFFITI_REMOVAL_METHOD (itemId, itemValue, otherRequired) VALUES ('No Preference', 'Sin preferencia', 0);
INSERT INTO LA311_GRAFFITI_REMOVAL_METHOD (itemId, itemValue, otherRequired) VALUES ('Paint Over', 'Cubrir con pintura', 1);
INSERT INTO LA311_GRAFFITI_REMOVAL_METHOD (itemId, itemValue, otherRequired) VALUES ('Pressure Wash', 'Lavado a presión', 0);
INSERT INTO LA311_GRAFFITI_REMOVAL_METHOD (itemId, itemValue, otherRequired) VALUES ('Chemical Removal', 'Remoción química', 0);
