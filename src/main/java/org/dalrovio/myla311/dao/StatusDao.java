/*
 * Maps status codes to display values using IdItem rows in the status table (id, itemId,
 * itemValue). createTable builds the table and importValues loads it from a per-locale asset
 * script. findStatusById falls back to the raw code when no row matches.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.IdItem;

import java.util.List;

public class StatusDao extends GenericDao<IdItem> {
    private static final String SQL_FILE_STATUS = "/status.sql";

    public StatusDao() {
        super("status", IdItem.class);
    }

    public static void createTable(DatabaseHelper databaseHelper) {
        // Plain CREATE TABLE, so it is run once per database, before importValues.
        String createTable = "CREATE TABLE status (id INTEGER PRIMARY KEY AUTOINCREMENT, itemId VARCHAR,itemValue VARCHAR);";
        databaseHelper.execSql(createTable);
    }

    public static void importValues(DatabaseHelper databaseHelper, String locale) {
        try {
            // "en" reads "sql/status.sql", and another locale such as "es" reads
            // "sql-es/status.sql".
            String sql_path_prefix = ("en".equals(locale)) ? "" : "-" + locale;
            databaseHelper.beginTransaction();
            databaseHelper.executeAssetScript("sql" + sql_path_prefix + SQL_FILE_STATUS);
            databaseHelper.markTransactionSuccessful();
        } catch (Exception e) {
            Log.e(StatusDao.class.getSimpleName(), "Failed to import status", e);
        } finally {
            databaseHelper.endTransaction();
        }
    }

    /**
     * Unlike the other lookups this never returns null for a missing row: an unknown code such as
     * "X" comes back as "X". A known code returns its IdItem's toString() text.
     */
    public String findStatusById(String itemId) {
        List<IdItem> queryResults = queryWhere(null, "itemId = ?", new String[] {itemId}, null, null, null);
        if (queryResults.isEmpty()) {
            return itemId;
        }
        return queryResults.get(0).toString();
    }

}
