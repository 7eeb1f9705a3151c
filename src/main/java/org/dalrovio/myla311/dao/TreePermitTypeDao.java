/*
 * Stores the tree permit types in LA311_TREE_PERMIT_TYPE and returns them as BasicItem2 rows.
 * Static methods create the table and load it from a per-language SQL asset within one
 * transaction. findAll and findByItemId then read it through GenericDao.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.BasicItem2;

import java.util.List;
import java.util.Objects;

public class TreePermitTypeDao extends GenericDao<BasicItem2> {

    private static final String SQL_FILE_TREE_PERMIT_TYPES = "/service_request_tree_permit_types.sql";

    public TreePermitTypeDao() {
        super("LA311_TREE_PERMIT_TYPE", BasicItem2.class);
    }

    /**
     * Plain CREATE TABLE expects no existing table. id is assigned automatically for each inserted
     * row.
     */
    public static void createTable(DatabaseHelper helper)
    {
        // Create Table
        helper.execSql(
                "CREATE TABLE " + "LA311_TREE_PERMIT_TYPE" + " (" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "itemId VARCHAR," +
                        "itemValue VARCHAR" +
                        ");"
        );
    }

    public static void importValues(DatabaseHelper helper,String language)
    {
        try {
            // English reads from "sql", and any other code from "sql-" plus the code, for example
            // "sql-ja".
            String langCode = Objects.equals(language, "en")?"":("-"+language);
            String sql = "sql"+langCode+ SQL_FILE_TREE_PERMIT_TYPES;
            helper.beginTransaction();
            helper.executeAssetScript(sql);
            // Only set after the script has run through. Any Exception goes to the log, and the
            // finally ends the transaction without it.
            helper.markTransactionSuccessful();

        } catch (Exception e) {
            String TAG = "TreePermitTypeDao";
            Log.e(TAG, "Failed to import tree permit types", e);
        } finally {
            helper.endTransaction();
        }
    }

    public List<BasicItem2> findAll() {
        return queryAll();
    }

    /**
     * First permit type with this itemId, or null when missing.
     */
    public BasicItem2 findByItemId(String itemId) {
        List<BasicItem2> list = queryWhere(null, "itemId = ?", new String[]{itemId}, null, null, null);
        return list.isEmpty() ? null : list.get(0);
    }
}
