/*
 * Provides street direction values from table STREET_DIRECTION as NamedItem rows. The static
 * createTable and importValues prepare the table, and the second loads a language-specific asset
 * script in one transaction. Instances then fetch one row by itemId or all rows.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.NamedItem;

import java.util.List;
import java.util.Objects;

public class StreetDirectionDao extends GenericDao<NamedItem> {
    private static final String SQL_FILE_STREET_DIRECTION = "/street_direction.sql";

    public static void createTable(DatabaseHelper databaseHelper) {
        String sql = "CREATE TABLE STREET_DIRECTION (id INTEGER PRIMARY KEY AUTOINCREMENT, itemId VARCHAR,itemValue VARCHAR);";
        databaseHelper.execSql(sql);
    }

    public static void importValues(DatabaseHelper databaseHelper, String languageId) {
        // "de" gives "sql-de/street_direction.sql", while "en" gives "sql/street_direction.sql".
        String localizedFix = (Objects.equals(languageId, "en") ? "" : "-" + languageId);
        try {
            databaseHelper.beginTransaction();
            databaseHelper.executeAssetScript("sql" + localizedFix + SQL_FILE_STREET_DIRECTION);
            databaseHelper.markTransactionSuccessful();
        } catch (Exception e) {
            Log.e("StreetDirectionDao", "Failed to import street directions", e);
        } finally {
            databaseHelper.endTransaction();
        }
    }

    public StreetDirectionDao() {
        super("STREET_DIRECTION", NamedItem.class);
    }

    /**
     * Returns the first row whose itemId equals the argument, or null if there is none.
     */
    public NamedItem findByItemId(String itemId) {
        List<NamedItem> matches = queryWhere(null, "itemId = ?", new String[]{itemId}, null, null, null);
        if (matches.isEmpty()) {
            return null;
        } else {
            return matches.get(0);
        }
    }

    public List<NamedItem> findAll() {
        return queryAll();
    }

}
