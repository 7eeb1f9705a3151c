-- container_residential_container_type.sql (hy)
INSERT INTO LA311_RESIDENTIAL_CONTAINER_TYPE (itemId, itemValue) VALUES ('Black', 'Black Bin (Trash)');
INSERT INTO LA311_RESIDENTIAL_CONTAINER_TYPE (itemId, itemValue) VALUES ('Blue', 'Blue Bin (Recycling)');
INSERT INTO LA311_RESIDENTIAL_CONTAINER_TYPE (itemId, itemValue) VALUES ('Green', 'Green Bin (Yard Waste)');
