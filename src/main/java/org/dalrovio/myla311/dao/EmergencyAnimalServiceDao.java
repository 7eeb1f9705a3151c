/*
 * Stores emergency animal service types as RowItem rows in the
 * LA311_EMERGENCY_ANIMAL_SERVICES_TYPES table of id, itemId and itemValue. createTable builds the
 * table once and importValues then loads it from a locale-chosen asset script inside a
 * transaction. findAll and findByItemId read the loaded rows back.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.RowItem;

import java.util.List;

public class EmergencyAnimalServiceDao extends GenericDao<RowItem> {
    private static final String SQL_FILE_EMERGENCY_ANIMAL_SERVICE = "/service_request_emergency_animal_service_types.sql";

    public EmergencyAnimalServiceDao() {
        super("LA311_EMERGENCY_ANIMAL_SERVICES_TYPES", RowItem.class);
    }

    public static void createTable(DatabaseHelper databaseHelper) {
        // This CREATE TABLE has no IF NOT EXISTS, so a second call on the same database fails.
        String createTable = "CREATE TABLE LA311_EMERGENCY_ANIMAL_SERVICES_TYPES (id INTEGER PRIMARY KEY AUTOINCREMENT, itemId VARCHAR,itemValue VARCHAR);";
        databaseHelper.execSql(createTable);
    }

    public static void importValues(DatabaseHelper databaseHelper, String locale) {
        try {
            // With locale "en" the script path is
            // "sql/service_request_emergency_animal_service_types.sql". With "es" it is
            // "sql-es/service_request_emergency_animal_service_types.sql".
            String sql_path_prefix = ("en".equals(locale)) ? "" : "-" + locale;
            databaseHelper.beginTransaction();
            databaseHelper.executeAssetScript("sql" + sql_path_prefix + SQL_FILE_EMERGENCY_ANIMAL_SERVICE);
            databaseHelper.markTransactionSuccessful();
        } catch (Exception e) {
            Log.e("EmergencyAnimalServices",
                    "Failed to import emergency animal services",
                    e);
        } finally {
            databaseHelper.endTransaction();
        }
    }

    public List<RowItem> findAll() {
        List<RowItem> listValues = queryAll();
        return listValues;
    }

    public RowItem findByItemId(String itemId) {
        List<RowItem> queryResults = queryWhere(null, "itemId = ?", new String[] {itemId}, null, null, null);
        // Returns null when nothing matches the itemId, and otherwise the first row of the result.
        if (queryResults.isEmpty()) {
            return null;
        }
        return queryResults.get(0);
    }
}
