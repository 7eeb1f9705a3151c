/*
 * Manages a lookup table of RuleChoiceItem rows whose name the caller supplies. Both the schema
 * and the data come from language-specific asset scripts. createTables runs the create script,
 * then importValues loads the values script, and each runs in its own transaction. findByItemId
 * and findAll read from the table name the instance was built with, so that name must match a
 * table the create script makes.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.RuleChoiceItem;

import java.util.List;
import java.util.Objects;

public class BosItemTypeDao extends GenericDao<RuleChoiceItem> {
    private static final String SQL_FILE_BOS_ITEM_TYPE_CREATE_TABLES = "/service_request_bos_item_type_create_tables.sql";
    private static final String SQL_FILE_BOS_ITEM_TYPE_DROP_TABLES = "/service_request_bos_item_type_drop_tables.sql";
    private static final String SQL_FILE_BOS_ITEM_TYPE_VALUES = "/service_request_bos_item_type_values.sql";

    public static void createTables(DatabaseHelper databaseHelper, String languageId) {

        // "en" resolves to "sql/service_request_bos_item_type_create_tables.sql" and "fr" resolves
        // to "sql-fr/service_request_bos_item_type_create_tables.sql".
        String localizedFix = (Objects.equals(languageId, "en") ? "" : "-" + languageId);
        try {
            databaseHelper.beginTransaction();
            databaseHelper.executeAssetScript("sql" + localizedFix + SQL_FILE_BOS_ITEM_TYPE_CREATE_TABLES);
            databaseHelper.markTransactionSuccessful();
        } catch (Exception e) {
            Log.e("BOSItemTypeDao", "Failed to create BOS item type tables", e);
        } finally {
            databaseHelper.endTransaction();
        }
    }
    public static void importValues(DatabaseHelper databaseHelper, String languageId) {
        String localizedFix = (Objects.equals(languageId, "en") ? "" : "-" + languageId);
        try {
            databaseHelper.beginTransaction();
            databaseHelper.executeAssetScript("sql" + localizedFix + SQL_FILE_BOS_ITEM_TYPE_VALUES);
            databaseHelper.markTransactionSuccessful();
        } catch (Exception e) {
            Log.e("BOSItemTypeDao", "Failed to import BOS item type values", e);
        } finally {
            databaseHelper.endTransaction();
        }
    }


    /**
     * tableName selects which of the script-created tables this instance queries.
     */
    public BosItemTypeDao(String tableName) {
        super(tableName, RuleChoiceItem.class);
    }

    /**
     * Returns the first row with a matching itemId, or null.
     */
    public RuleChoiceItem findByItemId(String itemId) {
        List<RuleChoiceItem> matches = queryWhere(null, "itemId = ?", new String[]{itemId}, null, null, null);
        if (matches.isEmpty()) {
            return null;
        } else {
            return matches.get(0);
        }
    }

    public List<RuleChoiceItem> findAll() {
        return queryAll();
    }

}
