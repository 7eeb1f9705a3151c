-- category_info.sql (en)
INSERT INTO category_info (serverId, category, iconUrl, isActive) VALUES (1, 'Government Buildings', '', 1);
INSERT INTO category_info (serverId, category, iconUrl, isActive) VALUES (2, 'Libraries', '', 1);
INSERT INTO category_info (serverId, category, iconUrl, isActive) VALUES (3, 'Parks', '', 1);
INSERT INTO category_info (serverId, category, iconUrl, isActive) VALUES (4, 'Recycling Centers', '', 1);
