/*
 * Serves single-picker option tables of ItemOptionSerializable rows, with the table chosen by name
 * when an instance is built. An asset script creates the tables and a second script fills them,
 * each in its own transaction and selected by locale. createTables must run before importValues.
 * Both static methods log and swallow errors instead of throwing.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.ItemOptionSerializable;

import java.util.List;

public class SinglePickerDao extends GenericDao<ItemOptionSerializable> {
    private static final String SQL_FILE_SINGLE_PICKER_CREATE_TABLES = "/service_request_single_picker_create_tables.sql";
    private static final String SQL_FILE_SINGLE_PICKER_DROP_TABLES = "/service_request_single_picker_drop_tables.sql";
    private static final String SQL_FILE_SINGLE_PICKER_VALUES = "/service_request_single_picker_values.sql";

    /**
     * One class covers every single-picker table, and the caller supplies which one to read.
     */
    public SinglePickerDao(String tableName) {
        super(tableName, ItemOptionSerializable.class);
    }

    public static void createTables(DatabaseHelper databaseHelper, String locale) {
        try {
            // "en" resolves to "sql/service_request_single_picker_create_tables.sql". A locale
            // such as "es" resolves to "sql-es/service_request_single_picker_create_tables.sql".
            String sql_path_prefix = ("en".equals(locale)) ? "" : "-" + locale;
            databaseHelper.beginTransaction();
            databaseHelper.executeAssetScript("sql" + sql_path_prefix + SQL_FILE_SINGLE_PICKER_CREATE_TABLES);
            databaseHelper.markTransactionSuccessful();
        } catch (Exception e) {
            Log.e(SinglePickerDao.class.getSimpleName(),
                    "Failed to create single picker tables",
                    e);
        } finally {
            databaseHelper.endTransaction();
        }
    }

    public static void importValues(DatabaseHelper databaseHelper, String locale) {
        try {
            // Uses the same locale folder rule, so the values script matches the create script for
            // the locale.
            String sql_path_prefix = ("en".equals(locale)) ? "" : "-" + locale;
            databaseHelper.beginTransaction();
            databaseHelper.executeAssetScript("sql" + sql_path_prefix
                    + SQL_FILE_SINGLE_PICKER_VALUES);
            databaseHelper.markTransactionSuccessful();
        } catch (Exception e) {
            Log.e(SinglePickerDao.class.getSimpleName(),
                    "Failed to import single picker values",
                    e);
        } finally {
            databaseHelper.endTransaction();
        }
    }

    public ItemOptionSerializable findByItemId(String itemId) {
        List<ItemOptionSerializable> queryResults = queryWhere(null, "itemId = ?", new String[] {itemId}, null,
                null, null);
        // An unmatched itemId returns null. A duplicated itemId returns whichever row the query
        // lists first.
        if (queryResults.isEmpty()) {
            return null;
        }
        return queryResults.get(0);
    }

    public List<ItemOptionSerializable> findAll() {
        return queryAll();
    }
}
