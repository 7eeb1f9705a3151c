/*
 * Stores the tree types for the tree emergency flow, each row tied by itemTreeEmergencyId to an
 * emergency. The rows come from a language-specific SQL asset that importValues runs inside one
 * transaction once createTable has run. findByEmergencyId lists the types for one emergency, and
 * findByItemId returns a single type.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.ItemTreeEmergencyRecord;

import java.util.List;
import java.util.Objects;

public class TreeTypeDao extends GenericDao<ItemTreeEmergencyRecord> {

    /**
     * Script name joined to "sql" or "sql-<language>" to form the asset path.
     */
    private static final String SQL_FILE_TREE_EMERGENCY_TREE_TYPES =
            "/tree_emergency_tree_types.sql";

    public TreeTypeDao() {
        super("LA311_TREE_EMERGENCY_TREE_TYPE", ItemTreeEmergencyRecord.class);
    }

    public static void createTable(DatabaseHelper dbHelper) {
        dbHelper.execSql("CREATE TABLE LA311_TREE_EMERGENCY_TREE_TYPE (id INTEGER PRIMARY KEY AUTOINCREMENT, itemId VARCHAR,itemValue VARCHAR,itemTreeEmergencyId VARCHAR);");
    }

    public static void importValues(DatabaseHelper dbHelper, String language) {
        try {
            String assetsPath = "sql";
            // "en" keeps the base folder. "ko" gives "sql-ko/tree_emergency_tree_types.sql".
            if (!Objects.equals(language, "en")) {
                assetsPath += "-" + language;
            }
            dbHelper.beginTransaction();
            dbHelper.executeAssetScript(assetsPath + SQL_FILE_TREE_EMERGENCY_TREE_TYPES);
            dbHelper.markTransactionSuccessful();
        }
        catch (Exception e) {
            Log.e("TreeTypeDao", "Failed to import tree emergency tree types", e);
        }
        finally {
            dbHelper.endTransaction();
        }
    }

    /**
     * Returns the first type with the given itemId, or null when no row matches.
     */
    public ItemTreeEmergencyRecord findByItemId(String itemId) {
        List<ItemTreeEmergencyRecord> records = queryWhere(null, "itemId = ?",
                new String[]{itemId}, null, null, null);
        return records.isEmpty() ? null : records.get(0);
    }

    /**
     * Returns all types whose itemTreeEmergencyId equals the argument. The result may be empty.
     */
    public List<ItemTreeEmergencyRecord> findByEmergencyId(String treeEmergencyId) {
        return queryWhere(null, "itemTreeEmergencyId = ?",
                new String[]{treeEmergencyId}, null, null, null);
    }
}
