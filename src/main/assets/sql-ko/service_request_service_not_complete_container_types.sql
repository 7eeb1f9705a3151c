-- service_request_service_not_complete_container_types.sql (ko)
INSERT INTO LA311_SERVICE_NOT_COMPLETE_CONTAINER_TYPES (itemId, itemValue, containerType, containerTypeValue, addressType) VALUES ('R Black', 'Black Bin (Trash)', 'Black', 'Black Bin (Trash)', 'R');
INSERT INTO LA311_SERVICE_NOT_COMPLETE_CONTAINER_TYPES (itemId, itemValue, containerType, containerTypeValue, addressType) VALUES ('R Blue', 'Blue Bin (Recycling)', 'Blue', 'Blue Bin (Recycling)', 'R');
INSERT INTO LA311_SERVICE_NOT_COMPLETE_CONTAINER_TYPES (itemId, itemValue, containerType, containerTypeValue, addressType) VALUES ('R Green', 'Green Bin (Yard Waste)', 'Green', 'Green Bin (Yard Waste)', 'R');
INSERT INTO LA311_SERVICE_NOT_COMPLETE_CONTAINER_TYPES (itemId, itemValue, containerType, containerTypeValue, addressType) VALUES ('C Black', 'Black Bin (Trash)', 'Black', 'Black Bin (Trash)', 'C');
INSERT INTO LA311_SERVICE_NOT_COMPLETE_CONTAINER_TYPES (itemId, itemValue, containerType, containerTypeValue, addressType) VALUES ('C Blue', 'Blue Bin (Recycling)', 'Blue', 'Blue Bin (Recycling)', 'C');
INSERT INTO LA311_SERVICE_NOT_COMPLETE_CONTAINER_TYPES (itemId, itemValue, containerType, containerTypeValue, addressType) VALUES ('C Green', 'Green Bin (Yard Waste)', 'Green', 'Green Bin (Yard Waste)', 'C');
