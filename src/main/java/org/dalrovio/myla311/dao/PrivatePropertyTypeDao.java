/*
 * Creates, loads and looks up the LA311_PRIVATE_PROPERTY_TYPE table of itemId and itemValue pairs.
 * importData fills the table, after createTable, from a per-language asset script in a single
 * transaction. findByItemId returns one row.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.DisplayItem;

import java.util.List;
import java.util.Objects;

/**
 * Property types (Residential, Commercial) of a private property violation.
 */
public class PrivatePropertyTypeDao extends GenericDao<DisplayItem> {
    private static final String SQL_FILE = "/service_request_private_property_types.sql";

    public PrivatePropertyTypeDao() {
        super("LA311_PRIVATE_PROPERTY_TYPE", DisplayItem.class);
    }

    public static void createTable(DatabaseHelper databaseHelper) {
        // Because there is no IF NOT EXISTS, this runs only while the table is missing.
        databaseHelper.execSql("CREATE TABLE LA311_PRIVATE_PROPERTY_TYPE (id INTEGER PRIMARY KEY AUTOINCREMENT, itemId VARCHAR,itemValue VARCHAR);");
    }

    public static void importData(DatabaseHelper databaseHelper, String languageId) {
        // languageId "en" maps to the folder sql, and any other value maps to sql-<id>, for
        // example sql-es.
        String localizedFix = (Objects.equals(languageId, "en") ? "" : "-" + languageId);
        try {
            databaseHelper.beginTransaction();
            databaseHelper.executeAssetScript("sql" + localizedFix + SQL_FILE);
            databaseHelper.markTransactionSuccessful();
        } catch (Exception e) {
            // Any exception ends here, logged but not rethrown, so callers cannot tell that the
            // import failed.
            Log.e("PrivatePropertyTypeDao", "Failed to import LA311_PRIVATE_PROPERTY_TYPE", e);
        } finally {
            databaseHelper.endTransaction();
        }
    }

    public DisplayItem findByItemId(String itemId) {
        List<DisplayItem> list = queryWhere(null, "itemId = ?", new String[]{itemId}, null, null, null);
        // The first row wins if the itemId repeats; null means no row matched.
        return list.isEmpty() ? null : list.get(0);
    }
}
