-- service_request_private_property_types.sql (ko)
INSERT INTO LA311_PRIVATE_PROPERTY_TYPE (itemId, itemValue) VALUES ('Residential', 'Residential');
INSERT INTO LA311_PRIVATE_PROPERTY_TYPE (itemId, itemValue) VALUES ('Commercial', 'Commercial');
