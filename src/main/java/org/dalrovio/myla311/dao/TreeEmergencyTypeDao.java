/*
 * Holds the tree emergency types as itemId and itemValue rows, loaded from a language-specific SQL
 * asset into LA311_TREE_EMERGENCY_TYPE. The table must exist before importValues runs the script
 * inside one transaction. listAll and findByItemId then read the rows back, all at once or one by
 * id.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.SimpleItem3;

import java.util.List;
import java.util.Objects;

public class TreeEmergencyTypeDao extends GenericDao<SimpleItem3> {

    /**
     * Script file name joined to the language folder.
     */
    private static final String SQL_FILE_TREE_EMERGENCY_TYPES =
            "/tree_emergency_types.sql";

    public TreeEmergencyTypeDao() {
        super("LA311_TREE_EMERGENCY_TYPE", SimpleItem3.class);
    }

    public static void createTable(DatabaseHelper dbHelper) {
        dbHelper.execSql("CREATE TABLE LA311_TREE_EMERGENCY_TYPE (id INTEGER PRIMARY KEY AUTOINCREMENT, itemId VARCHAR,itemValue VARCHAR);");
    }

    public static void importValues(DatabaseHelper dbHelper, String language) {
        try {
            String assetsPath = "sql";
            // "en" uses "sql/tree_emergency_types.sql". Any other code, e.g. "ru", uses
            // "sql-ru/tree_emergency_types.sql".
            if (!Objects.equals(language, "en")) {
                assetsPath += "-" + language;
            }
            dbHelper.beginTransaction();
            dbHelper.executeAssetScript(assetsPath + SQL_FILE_TREE_EMERGENCY_TYPES);
            dbHelper.markTransactionSuccessful();
        }
        catch (Exception e) {
            Log.e("TreeEmergencyTypeDao", "Failed to import tree emergency types", e);
        }
        finally {
            dbHelper.endTransaction();
        }
    }

    /**
     * Returns all emergency types stored in the table.
     */
    public List<SimpleItem3> listAll() {
        return queryAll();
    }

    /**
     * Returns the first type with the given itemId, or null when none is stored.
     */
    public SimpleItem3 findByItemId(String itemId) {
        List<SimpleItem3> records = queryWhere(null, "itemId = ?",
                new String[]{itemId}, null, null, null);
        return records.isEmpty() ? null : records.get(0);
    }
}
