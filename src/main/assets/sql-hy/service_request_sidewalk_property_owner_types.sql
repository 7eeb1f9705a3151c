-- service_request_sidewalk_property_owner_types.sql (hy)
INSERT INTO LA311_SIDEWALK_PROPERTY_OWNER (itemId, itemValue) VALUES ('Owner', 'Owner');
INSERT INTO LA311_SIDEWALK_PROPERTY_OWNER (itemId, itemValue) VALUES ('Tenant', 'Tenant');
INSERT INTO LA311_SIDEWALK_PROPERTY_OWNER (itemId, itemValue) VALUES ('Not Related', 'Not Related');
