/*
 * Keeps a list of illegal-dump locations as EquatableItem rows in the LA311_ILLEGAL_DUMP_LOCATION
 * table. The static createTable makes the empty table, and importValues fills it by running a
 * per-locale asset script inside one transaction. The instance methods look rows up by itemId or
 * return them all.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.EquatableItem;

import java.util.List;

public class IllegalDumpLocationDao extends GenericDao<EquatableItem> {
    private static final String SQL_FILE_BOS_ILLEGAL_LOCATION_VALUES = "/service_request_bos_illegal_locations.sql";

    public IllegalDumpLocationDao() {
        super("LA311_ILLEGAL_DUMP_LOCATION", EquatableItem.class);
    }

    public static void createTable(DatabaseHelper databaseHelper) {
        // Has the same three columns as the other lookup tables here: an autoincrement id plus the
        // itemId key and its itemValue.
        String createTable = "CREATE TABLE LA311_ILLEGAL_DUMP_LOCATION (id INTEGER PRIMARY KEY AUTOINCREMENT, itemId VARCHAR, itemValue VARCHAR);";
        databaseHelper.execSql(createTable);
    }

    public static void importValues(DatabaseHelper databaseHelper, String locale) {
        try {
            // Only "en" reads from "sql/". Every other locale reads from "sql-" plus its code,
            // such as "sql-es/service_request_bos_illegal_locations.sql".
            String sql_path_prefix = ("en".equals(locale)) ? "" : "-" + locale;
            databaseHelper.beginTransaction();
            databaseHelper.executeAssetScript("sql" + sql_path_prefix
                    + SQL_FILE_BOS_ILLEGAL_LOCATION_VALUES);
            databaseHelper.markTransactionSuccessful();
        } catch (Exception e) {
            Log.e("BOSIllegalLocation",
                    "Failed to import BOS illegal location values",
                    e);
        } finally {
            databaseHelper.endTransaction();
        }
    }

    public EquatableItem findByItemId(String itemId) {
        List<EquatableItem> queryResults = queryWhere(null, "itemId = ?", new String[] {itemId}, null,
                null, null);
        // Returns null for an unmatched itemId, and the first row when one or more match.
        if (queryResults.isEmpty()) {
            return null;
        }
        return queryResults.get(0);
    }

    public List<EquatableItem> findAll() {
        return queryAll();
    }
}
