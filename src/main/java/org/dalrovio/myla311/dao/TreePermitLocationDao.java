/*
 * Stores the tree permit locations in LA311_TREE_PERMIT_LOCATION, each with itemId, itemValue and
 * the treePermitType it belongs to. createTable builds the table and importValues fills it from a
 * language-specific SQL asset inside one transaction. findByPermitType lists the locations for a
 * permit type, and findByItemId picks one by id.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.TreePermitItem;

import java.util.List;
import java.util.Objects;

public class TreePermitLocationDao extends GenericDao<TreePermitItem> {

    /**
     * File name of the script, placed under the language folder.
     */
    private static final String SQL_FILE_TREE_PERMIT_LOCATIONS =
            "/service_request_tree_permit_locations.sql";

    public TreePermitLocationDao() {
        super("LA311_TREE_PERMIT_LOCATION", TreePermitItem.class);
    }

    public static void createTable(DatabaseHelper dbHelper) {
        dbHelper.execSql("CREATE TABLE LA311_TREE_PERMIT_LOCATION (id INTEGER PRIMARY KEY AUTOINCREMENT, itemId VARCHAR,itemValue VARCHAR,treePermitType VARCHAR);");
    }

    public static void importValues(DatabaseHelper dbHelper, String language) {
        try {
            String assetsPath = "sql";
            // Non-English codes add a suffix, so "tl" reads
            // "sql-tl/service_request_tree_permit_locations.sql" while "en" reads from "sql".
            if (!Objects.equals(language, "en")) {
                assetsPath += "-" + language;
            }
            dbHelper.beginTransaction();
            dbHelper.executeAssetScript(assetsPath + SQL_FILE_TREE_PERMIT_LOCATIONS);
            dbHelper.markTransactionSuccessful();
        }
        catch (Exception e) {
            Log.e("TreePermitLocationDao", "Failed to import tree permit locations", e);
        }
        finally {
            dbHelper.endTransaction();
        }
    }

    /**
     * Returns the first location with this itemId, or null when there is none.
     */
    public TreePermitItem findByItemId(String itemId) {
        List<TreePermitItem> records = queryWhere(null, "itemId = ?",
                new String[]{itemId}, null, null, null);
        return records.isEmpty() ? null : records.get(0);
    }

    /**
     * Returns every location whose treePermitType equals the argument, as an empty list when none
     * match.
     */
    public List<TreePermitItem> findByPermitType(String treePermitType) {
        return queryWhere(null, "treePermitType = ?",
                new String[]{treePermitType}, null, null, null);
    }
}
