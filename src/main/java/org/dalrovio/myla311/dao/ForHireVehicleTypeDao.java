/*
 * Supplies for-hire vehicle type choices from table FOR_HIRE_VEHICLE_TYPE as LabelItem rows.
 * createTable makes the empty table, and importValues then loads it in one transaction from the
 * asset script in the folder for the given language. Instances look rows up afterwards.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.LabelItem;

import java.util.List;
import java.util.Objects;

public class ForHireVehicleTypeDao extends GenericDao<LabelItem> {
    private static final String SQL_FILE_FOR_HIRE_VEHICLE_TYPE = "/for_hire_vehicle_type.sql";

    public static void createTable(DatabaseHelper databaseHelper) {
        String sql = "CREATE TABLE FOR_HIRE_VEHICLE_TYPE (id INTEGER PRIMARY KEY AUTOINCREMENT, itemId VARCHAR,itemValue VARCHAR);";
        databaseHelper.execSql(sql);
    }

    public static void importValues(DatabaseHelper databaseHelper, String languageId) {
        // Maps "en" to "sql/for_hire_vehicle_type.sql" and, for example, "zh" to
        // "sql-zh/for_hire_vehicle_type.sql".
        String localizedFix = (Objects.equals(languageId, "en") ? "" : "-" + languageId);
        try {
            databaseHelper.beginTransaction();
            databaseHelper.executeAssetScript("sql" + localizedFix + SQL_FILE_FOR_HIRE_VEHICLE_TYPE);
            databaseHelper.markTransactionSuccessful();
        } catch (Exception e) {
            Log.e("ForHireVehicleTypeDao", "Failed to import vehicle type", e);
        } finally {
            databaseHelper.endTransaction();
        }
    }

    public ForHireVehicleTypeDao() {
        super("FOR_HIRE_VEHICLE_TYPE", LabelItem.class);
    }

    /**
     * Returns the first row with this itemId, or null.
     */
    public LabelItem findByItemId(String itemId) {
        List<LabelItem> matches = queryWhere(null, "itemId = ?", new String[]{itemId}, null, null, null);
        if (matches.isEmpty()) {
            return null;
        } else {
            return matches.get(0);
        }
    }

    public List<LabelItem> findAll() {
        return queryAll();
    }

}
