-- service_request_private_property_types.sql (es)
INSERT INTO LA311_PRIVATE_PROPERTY_TYPE (itemId, itemValue) VALUES ('Residential', 'Residencial');
INSERT INTO LA311_PRIVATE_PROPERTY_TYPE (itemId, itemValue) VALUES ('Commercial', 'Comercial');
