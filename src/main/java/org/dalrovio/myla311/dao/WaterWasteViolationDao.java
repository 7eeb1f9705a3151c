/*
 * Holds the water waste violation choices in LA311_REPORT_WATER_WASTE_VIOLATION, each row with
 * itemId, itemValue and a message column. createTable makes the table, and importValues loads a
 * language-specific SQL asset inside one transaction. findByItemId returns a single choice with
 * its message, and listAll returns every choice.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.MessageItem;

import java.util.List;
import java.util.Objects;

public class WaterWasteViolationDao extends GenericDao<MessageItem> {

    /**
     * Asset script name appended to the language folder.
     */
    private static final String SQL_FILE_REPORT_WATER_WASTE_VIOLATIONS =
            "/service_request_report_water_waste_violations.sql";

    public WaterWasteViolationDao() {
        super("LA311_REPORT_WATER_WASTE_VIOLATION", MessageItem.class);
    }

    public static void createTable(DatabaseHelper dbHelper) {
        dbHelper.execSql("CREATE TABLE LA311_REPORT_WATER_WASTE_VIOLATION (id INTEGER PRIMARY KEY AUTOINCREMENT, itemId VARCHAR,itemValue VARCHAR,message VARCHAR);");
    }

    public static void importValues(DatabaseHelper dbHelper, String language) {
        try {
            String assetsPath = "sql";
            // With "en" the path is "sql/service_request_report_water_waste_violations.sql". With
            // "vi" the folder becomes "sql-vi".
            if (!Objects.equals(language, "en")) {
                assetsPath += "-" + language;
            }
            dbHelper.beginTransaction();
            dbHelper.executeAssetScript(assetsPath + SQL_FILE_REPORT_WATER_WASTE_VIOLATIONS);
            dbHelper.markTransactionSuccessful();
        }
        catch (Exception e) {
            Log.e("ReportWaterWasteDao", "Failed to import report water waste violations", e);
        }
        finally {
            dbHelper.endTransaction();
        }
    }

    /**
     * Returns the first violation with this itemId, or null when none exists.
     */
    public MessageItem findByItemId(String itemId) {
        List<MessageItem> items = queryWhere(null, "itemId = ?",
                new String[]{itemId}, null, null, null);
        return items.isEmpty() ? null : items.get(0);
    }

    /**
     * Returns every stored violation choice.
     */
    public List<MessageItem> listAll() {
        return queryAll();
    }
}
