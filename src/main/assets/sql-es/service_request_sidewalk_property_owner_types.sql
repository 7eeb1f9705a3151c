-- service_request_sidewalk_property_owner_types.sql (es)
INSERT INTO LA311_SIDEWALK_PROPERTY_OWNER (itemId, itemValue) VALUES ('Individual(s)', 'Persona(s)');
INSERT INTO LA311_SIDEWALK_PROPERTY_OWNER (itemId, itemValue) VALUES ('Multiple Owners w/ an HOA or M', 'Varios propietarios con una asociación (HOA) o empresa administradora');
INSERT INTO LA311_SIDEWALK_PROPERTY_OWNER (itemId, itemValue) VALUES ('Trust', 'Fideicomiso');
INSERT INTO LA311_SIDEWALK_PROPERTY_OWNER (itemId, itemValue) VALUES ('Business/Other', 'Empresa/Otro');
