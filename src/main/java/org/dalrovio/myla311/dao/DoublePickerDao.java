/*
 * Serves double-picker option tables of SerializableFlaggedItem rows, and the caller chooses which
 * table an instance reads by passing its name. Unlike the single-table DAOs, the tables are
 * created by an asset script instead of inline SQL. createTables and importValues each run one
 * per-locale script in its own transaction. The create script must have run before the values
 * script can fill the tables. Both methods log failures and return normally, so callers get no
 * error signal.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.SerializableFlaggedItem;

import java.util.List;

public class DoublePickerDao extends GenericDao<SerializableFlaggedItem> {
    private static final String SQL_FILE_DOUBLE_PICKER_CREATE_TABLES = "/service_request_double_picker_create_tables.sql";
    private static final String SQL_FILE_DOUBLE_PICKER_DROP_TABLES = "/service_request_double_picker_drop_tables.sql";
    private static final String SQL_FILE_DOUBLE_PICKER_VALUES = "/service_request_double_picker_values.sql";

    /**
     * The table name is fixed for the instance's life. The static setup methods do not use it.
     */
    public DoublePickerDao(String tableName) {
        super(tableName, SerializableFlaggedItem.class);
    }

    public static void createTables(DatabaseHelper databaseHelper, String locale) {
        try {
            // Picks the script folder: "sql" for "en", or "sql-" plus the locale otherwise, as in
            // "sql-es/service_request_double_picker_create_tables.sql".
            String sql_path_prefix = ("en".equals(locale)) ? "" : "-" + locale;
            databaseHelper.beginTransaction();
            databaseHelper.executeAssetScript("sql" + sql_path_prefix + SQL_FILE_DOUBLE_PICKER_CREATE_TABLES);
            databaseHelper.markTransactionSuccessful();
        } catch (Exception e) {
            Log.e(DoublePickerDao.class.getSimpleName(),
                    "Failed to create double picker tables",
                    e);
        } finally {
            databaseHelper.endTransaction();
        }
    }

    public static void importValues(DatabaseHelper databaseHelper, String locale) {
        try {
            // Uses the same prefix rule as createTables, so both scripts for a locale come from
            // one folder.
            String sql_path_prefix = ("en".equals(locale)) ? "" : "-" + locale;
            databaseHelper.beginTransaction();
            databaseHelper.executeAssetScript("sql" + sql_path_prefix
                    + SQL_FILE_DOUBLE_PICKER_VALUES);
            databaseHelper.markTransactionSuccessful();
        } catch (Exception e) {
            Log.e(DoublePickerDao.class.getSimpleName(),
                    "Failed to import double picker values",
                    e);
        } finally {
            databaseHelper.endTransaction();
        }
    }

    public SerializableFlaggedItem findByItemId(String itemId) {
        List<SerializableFlaggedItem> queryResults = queryWhere(null, "itemId = ?", new String[] {itemId},
                null, null, null);
        // A missing itemId returns null. If the table holds the same itemId twice, only the first
        // row found is returned.
        if (queryResults.isEmpty()) {
            return null;
        }
        return queryResults.get(0);
    }

    public List<SerializableFlaggedItem> findAll() {
        return queryAll();
    }
}
