/*
 * Stores the tree locations for the tree emergency flow. Each row carries itemId, itemValue, the
 * itemTreeEmergencyId and itemTreeTypeId it belongs to, and an integer otherRequired column.
 * importValues fills the table from a language-specific SQL asset inside one transaction, after
 * createTable. findByEmergencyAndType returns the locations for one emergency and tree type pair,
 * and findByItemId fetches a single location.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.ItemTreeRecord;

import java.util.List;
import java.util.Objects;

public class TreeLocationDao extends GenericDao<ItemTreeRecord> {

    /**
     * Asset name appended to "sql" or "sql-<language>".
     */
    private static final String SQL_FILE_TREE_LOCATION =
            "/tree_emergency_tree_location.sql";

    public TreeLocationDao() {
        super("LA311_TREE_EMERGENCY_TREE_LOCATION", ItemTreeRecord.class);
    }

    public static void createTable(DatabaseHelper dbHelper) {
        dbHelper.execSql("CREATE TABLE LA311_TREE_EMERGENCY_TREE_LOCATION (id INTEGER PRIMARY KEY AUTOINCREMENT, itemId VARCHAR,itemValue VARCHAR,itemTreeEmergencyId VARCHAR,itemTreeTypeId VARCHAR,otherRequired INTEGER);");
    }

    public static void importValues(DatabaseHelper dbHelper, String language) {
        try {
            String assetsPath = "sql";
            // For "en" the script is "sql/tree_emergency_tree_location.sql". For "es" it is
            // "sql-es/tree_emergency_tree_location.sql".
            if (!Objects.equals(language, "en")) {
                assetsPath += "-" + language;
            }
            dbHelper.beginTransaction();
            dbHelper.executeAssetScript(assetsPath + SQL_FILE_TREE_LOCATION);
            dbHelper.markTransactionSuccessful();
        }
        catch (Exception e) {
            Log.e("TreeLocationDao", "Failed to import tree emergency tree location", e);
        }
        finally {
            dbHelper.endTransaction();
        }
    }

    /**
     * Returns the first location whose itemId matches, or null when none does.
     */
    public ItemTreeRecord findByItemId(String itemId) {
        List<ItemTreeRecord> records = queryWhere(null, "itemId = ?",
                new String[]{itemId}, null, null, null);
        return records.isEmpty() ? null : records.get(0);
    }

    /**
     * Both ids must match. For arguments "1" and "2", only rows with itemTreeEmergencyId "1" and
     * itemTreeTypeId "2" are returned, and an empty list comes back if none exist.
     */
    public List<ItemTreeRecord> findByEmergencyAndType(String treeEmergencyId, String treeTypeId) {
        return queryWhere(null, "itemTreeEmergencyId=? AND itemTreeTypeId=?",
                new String[]{treeEmergencyId, treeTypeId}, null, null, null);
    }
}
