-- service_request_sidewalk_property_owner_types.sql (ko)
INSERT INTO LA311_SIDEWALK_PROPERTY_OWNER (itemId, itemValue) VALUES ('Individual(s)', 'Individual(s)');
INSERT INTO LA311_SIDEWALK_PROPERTY_OWNER (itemId, itemValue) VALUES ('Multiple Owners w/ an HOA or M', 'Multiple Owners w/ an HOA or Management Company');
INSERT INTO LA311_SIDEWALK_PROPERTY_OWNER (itemId, itemValue) VALUES ('Trust', 'Trust');
INSERT INTO LA311_SIDEWALK_PROPERTY_OWNER (itemId, itemValue) VALUES ('Business/Other', 'Business/Other');
