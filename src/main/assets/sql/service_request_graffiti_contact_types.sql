-- service_request_graffiti_contact_types.sql (en)
INSERT INTO LA311_GRAFFITI_CONTACT_TYPE (itemId, itemValue) VALUES ('Owner', 'Owner');
INSERT INTO LA311_GRAFFITI_CONTACT_TYPE (itemId, itemValue) VALUES ('Tenant', 'Tenant');
INSERT INTO LA311_GRAFFITI_CONTACT_TYPE (itemId, itemValue) VALUES ('Passerby', 'Passerby');
INSERT INTO LA311_GRAFFITI_CONTACT_TYPE (itemId, itemValue) VALUES ('Other', 'Other');
