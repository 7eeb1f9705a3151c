-- service_request_graffiti_removal_methods.sql (en)
INSERT INTO LA311_GRAFFITI_REMOVAL_METHOD (itemId, itemValue, otherRequired) VALUES ('No Preference', 'No Preference', 0);
INSERT INTO LA311_GRAFFITI_REMOVAL_METHOD (itemId, itemValue, otherRequired) VALUES ('Paint Over', 'Paint Over', 1);
INSERT INTO LA311_GRAFFITI_REMOVAL_METHOD (itemId, itemValue, otherRequired) VALUES ('Pressure Wash', 'Pressure Wash', 0);
INSERT INTO LA311_GRAFFITI_REMOVAL_METHOD (itemId, itemValue, otherRequired) VALUES ('Chemical Removal', 'Chemical Removal', 0);
