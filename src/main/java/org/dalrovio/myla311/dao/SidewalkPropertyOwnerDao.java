/*
 * Stores sidewalk property-owner program types as ItemCodeWithIdField rows in
 * LA311_SIDEWALK_PROPERTY_OWNER. The table has an id, itemId and itemValue. createTable makes the
 * table and importValues then fills it from a per-locale asset script in a single transaction.
 * Reads go through findByItemId and findAll.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.ItemCodeWithIdField;

import java.util.List;

public class SidewalkPropertyOwnerDao extends GenericDao<ItemCodeWithIdField> {
    private static final String SQL_FILE_SIDEWALK_PROPERTY_OWNER = "/service_request_sidewalk_property_owner_types.sql";

    public SidewalkPropertyOwnerDao() {
        super("LA311_SIDEWALK_PROPERTY_OWNER", ItemCodeWithIdField.class);
    }

    public static void createTable(DatabaseHelper databaseHelper) {
        // This fails if the table already exists, since it lacks IF NOT EXISTS.
        String createTable = "CREATE TABLE LA311_SIDEWALK_PROPERTY_OWNER (id INTEGER PRIMARY KEY AUTOINCREMENT, itemId VARCHAR,itemValue VARCHAR);";
        databaseHelper.execSql(createTable);
    }

    public static void importValues(DatabaseHelper databaseHelper, String locale) {
        try {
            // "en" maps to the "sql/" folder, and other locales to "sql-" plus the code, such as
            // "sql-es/service_request_sidewalk_property_owner_types.sql".
            String sql_path_prefix = ("en".equals(locale)) ? "" : "-" + locale;
            databaseHelper.beginTransaction();
            databaseHelper.executeAssetScript("sql" + sql_path_prefix + SQL_FILE_SIDEWALK_PROPERTY_OWNER);
            databaseHelper.markTransactionSuccessful();
        } catch (Exception e) {
            Log.e("SidewalkPropertyDao",
                    "Failed to import sidewalk property owner program types",
                    e);
        } finally {
            databaseHelper.endTransaction();
        }
    }

    public ItemCodeWithIdField findByItemId(String itemId) {
        List<ItemCodeWithIdField> queryResults = queryWhere(null, "itemId = ?", new String[] {itemId}, null, null, null);
        // No match gives null. Otherwise the first returned row is used.
        if (queryResults.isEmpty()) {
            return null;
        }
        return queryResults.get(0);
    }

    public List<ItemCodeWithIdField> findAll() {
        return queryAll();
    }

}
