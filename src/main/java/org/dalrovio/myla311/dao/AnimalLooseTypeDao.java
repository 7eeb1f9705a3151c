/*
 * Keeps a lookup list of loose-animal types in the LA311_ANIMAL_LOOSE_TYPE table (id, itemId,
 * itemValue) and reads it back as SimpleItem rows. createTable must run first, and importValues
 * then fills the table from a SQL asset script chosen by locale. findByItemId and findAll read the
 * rows through the inherited GenericDao queries.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.SimpleItem;

import java.util.List;

public class AnimalLooseTypeDao extends GenericDao<SimpleItem> {
    private static final String SQL_FILE_ANIMAL_LOOSE_TYPE = "/service_request_animal_loose_values.sql";

    public AnimalLooseTypeDao() {
        super("LA311_ANIMAL_LOOSE_TYPE", SimpleItem.class);
    }

    public static void createTable(DatabaseHelper databaseHelper) {
        // Plain CREATE TABLE fails if the table already exists, so this runs once per database,
        // before importValues.
        String createTable = "CREATE TABLE LA311_ANIMAL_LOOSE_TYPE (id INTEGER PRIMARY KEY AUTOINCREMENT, itemId VARCHAR,itemValue VARCHAR);";
        databaseHelper.execSql(createTable);
    }

    public static void importValues(DatabaseHelper databaseHelper, String locale) {
        try {
            // "en" gives an empty prefix, so the script is
            // "sql/service_request_animal_loose_values.sql". Any other locale is joined with a
            // dash, so "es" gives "sql-es/service_request_animal_loose_values.sql".
            String sql_path_prefix = ("en".equals(locale)) ? "" : "-" + locale;
            databaseHelper.beginTransaction();
            databaseHelper.executeAssetScript("sql" + sql_path_prefix + SQL_FILE_ANIMAL_LOOSE_TYPE);
            databaseHelper.markTransactionSuccessful();
        } catch (Exception e) {
            Log.e(AnimalLooseTypeDao.class.getSimpleName(),
                    "Failed to import animal loose types",
                    e);
        } finally {
            databaseHelper.endTransaction();
        }
    }

    public SimpleItem findByItemId(String itemId) {
        List<SimpleItem> queryResults = queryWhere(null, "itemId = ?", new String[] {itemId}, null, null, null);
        // Returns null when no row has this itemId. When several match, the first row of the query
        // result is used.
        if (queryResults.isEmpty()) {
            return null;
        }
        return queryResults.get(0);
    }

    public List<SimpleItem> findAll() {
        return queryAll();
    }

}
