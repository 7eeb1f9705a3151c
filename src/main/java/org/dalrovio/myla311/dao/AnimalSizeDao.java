/*
 * Holds animal-size choices as ValueItem rows in the ANIMAL_SIZE table of id, itemId and
 * itemValue. The static createTable and importValues set up and fill the table, in that order,
 * from a per-locale asset script. The instance lookups then read single rows or all of them.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.ValueItem;

import java.util.List;

public class AnimalSizeDao extends GenericDao<ValueItem> {
    private static final String SQL_FILE_ANIMAL_SIZE = "/animal_size.sql";

    public AnimalSizeDao() {
        super("ANIMAL_SIZE", ValueItem.class);
    }

    public static void createTable(DatabaseHelper databaseHelper) {
        String createTable = "CREATE TABLE ANIMAL_SIZE (id INTEGER PRIMARY KEY AUTOINCREMENT, itemId VARCHAR,itemValue VARCHAR);";
        databaseHelper.execSql(createTable);
    }

    public static void importValues(DatabaseHelper databaseHelper, String locale) {
        try {
            // The English script lives under "sql/". Other locales use a dashed folder, so "fr"
            // loads "sql-fr/animal_size.sql".
            String sql_path_prefix = ("en".equals(locale)) ? "" : "-" + locale;
            databaseHelper.beginTransaction();
            databaseHelper.executeAssetScript("sql" + sql_path_prefix + SQL_FILE_ANIMAL_SIZE);
            databaseHelper.markTransactionSuccessful();
        } catch (Exception e) {
            Log.e(AnimalSizeDao.class.getSimpleName(),
                    "Failed to import animal sizes",
                    e);
        } finally {
            databaseHelper.endTransaction();
        }
    }

    public ValueItem findByItemId(String itemId) {
        List<ValueItem> queryResults = queryWhere(null, "itemId = ?", new String[] {itemId}, null, null, null);
        // An unknown itemId yields null instead of an exception. Callers must check for it.
        if (queryResults.isEmpty()) {
            return null;
        }
        return queryResults.get(0);
    }

    public List<ValueItem> findAll() {
        return queryAll();
    }

}
