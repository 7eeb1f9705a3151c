/*
 * Keeps bulky-item choices in SANFR_BULKY_ITEM_TYPE as ReferenceItem rows with itemId and
 * itemValue columns. Setup is two static steps: createTable, then importValues, which runs a
 * per-language asset script in one transaction. The instance then serves findByItemId and findAll.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.ReferenceItem;

import java.util.List;
import java.util.Objects;

public class BulkyItemTypeDao extends GenericDao<ReferenceItem> {

    /**
     * This relative name goes after the language folder, giving for example
     * "sql/service_request_fr_bulky_item_values.sql" for "en".
     */
    private static final String SQL_FILE_BULKY_ITEMS = "/service_request_fr_bulky_item_values.sql";

    public static void createTable(DatabaseHelper databaseHelper) {
        String sql = "CREATE TABLE SANFR_BULKY_ITEM_TYPE (id INTEGER PRIMARY KEY AUTOINCREMENT, itemId VARCHAR,itemValue VARCHAR);";
        databaseHelper.execSql(sql);
    }

    public static void importValues(DatabaseHelper databaseHelper, String languageId) {
        String localizedFix = (Objects.equals(languageId, "en") ? "" : "-" + languageId);
        try {
            databaseHelper.beginTransaction();
            databaseHelper.executeAssetScript("sql" + localizedFix + SQL_FILE_BULKY_ITEMS);
            databaseHelper.markTransactionSuccessful();
        } catch (Exception e) {
            Log.e("FRBulkyItemTypeDao", "Failed to import bulky item types", e);
        } finally {
            databaseHelper.endTransaction();
        }
    }

    public BulkyItemTypeDao() {
        super("SANFR_BULKY_ITEM_TYPE", ReferenceItem.class);
    }

    /**
     * Returns the first row with a matching itemId, or null when there is none.
     */
    public ReferenceItem findByItemId(String itemId) {
        List<ReferenceItem> matches = queryWhere(null, "itemId = ?", new String[]{itemId}, null, null, null);
        if (matches.isEmpty()) {
            return null;
        } else {
            return matches.get(0);
        }
    }

    public List<ReferenceItem> findAll() {
        return queryAll();
    }

}
