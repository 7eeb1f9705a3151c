-- service_request_sidewalk_property_owner_types.sql (es)
INSERT INTO LA311_SIDEWALK_PROPERTY_OWNER (itemId, itemValue) VALUES ('Owner', 'Propietario');
INSERT INTO LA311_SIDEWALK_PROPERTY_OWNER (itemId, itemValue) VALUES ('Tenant', 'Inquilino');
INSERT INTO LA311_SIDEWALK_PROPERTY_OWNER (itemId, itemValue) VALUES ('Not Related', 'Sin relación');
