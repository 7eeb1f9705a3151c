-- service_request_report_water_waste_violations.sql (zh-rTW)
INSERT INTO LA311_REPORT_WATER_WASTE_VIOLATION (itemId, itemValue, message) VALUES ('Runoff', 'Runoff onto Street', 'Water is running off the property onto the street or sidewalk.');
INSERT INTO LA311_REPORT_WATER_WASTE_VIOLATION (itemId, itemValue, message) VALUES ('Watering Hours', 'Watering Outside Allowed Hours', 'Watering is allowed only before 9 AM and after 4 PM.');
INSERT INTO LA311_REPORT_WATER_WASTE_VIOLATION (itemId, itemValue, message) VALUES ('Broken Sprinkler', 'Broken Sprinkler', 'A sprinkler or pipe is broken and leaking.');
INSERT INTO LA311_REPORT_WATER_WASTE_VIOLATION (itemId, itemValue, message) VALUES ('Other', '其他', 'Describe the water waste you saw.');
