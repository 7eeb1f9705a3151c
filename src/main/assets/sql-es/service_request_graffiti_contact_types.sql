-- service_request_graffiti_contact_types.sql (es)
INSERT INTO LA311_GRAFFITI_CONTACT_TYPE (itemId, itemValue) VALUES ('Owner', 'Propietario');
INSERT INTO LA311_GRAFFITI_CONTACT_TYPE (itemId, itemValue) VALUES ('Tenant', 'Inquilino');
INSERT INTO LA311_GRAFFITI_CONTACT_TYPE (itemId, itemValue) VALUES ('Passerby', 'Transeúnte');
INSERT INTO LA311_GRAFFITI_CONTACT_TYPE (itemId, itemValue) VALUES ('Other', 'Otro');
