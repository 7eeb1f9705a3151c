/*
 * Holds the second level of the street tree inspection pickers in
 * LA311_STREET_TREE_INSPECTION_DETAIL. Each row points to its first-level choice through
 * parentItemId and carries an otherRequired flag. createTable and importPickerValues set the table
 * up from a language-specific asset script. findByParentItem lists the options for a chosen
 * first-level item, and findByItemId resolves one stored id.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.ChoiceItem;
import org.dalrovio.myla311.model2.ParentChoiceItem;

import java.util.List;
import java.util.Objects;

public class StreetTreeInspectionDetailDao extends GenericDao<ParentChoiceItem> {

    private static final String SQL_FILE_SECOND_PICKER_VALUES =
            "/service_request_street_tree_insp_second_picker_values.sql";

    public StreetTreeInspectionDetailDao() {
        super("LA311_STREET_TREE_INSPECTION_DETAIL", ParentChoiceItem.class);
    }

    public static void createTable(DatabaseHelper databaseHelper) {
        databaseHelper.execSql("CREATE TABLE LA311_STREET_TREE_INSPECTION_DETAIL ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "itemId VARCHAR, "
                + "itemValue VARCHAR, "
                + "parentItemId VARCHAR, "
                + "otherRequired INTEGER);");
    }

    /**
     * "en" loads sql/service_request_street_tree_insp_second_picker_values.sql, and another
     * culture such as "es" loads it from sql-es. Exceptions are logged and the transaction is
     * ended in finally.
     */
    public static void importPickerValues(DatabaseHelper databaseHelper, String cultureName) {
        try {
            String culture = "";
            if (!Objects.equals(cultureName, "en")) {
                culture = "-" + cultureName;
            }
            databaseHelper.beginTransaction();
            databaseHelper.executeAssetScript("sql" + culture + SQL_FILE_SECOND_PICKER_VALUES);
            databaseHelper.markTransactionSuccessful();
        } catch (Exception ex) {
            Log.e("StreetTreeInspection", "Failed to import street tree inspection second picker values", ex);
        } finally {
            databaseHelper.endTransaction();
        }
    }

    /**
     * Returns the first row with a matching itemId, or null.
     */
    public ParentChoiceItem findByItemId(String itemId) {
        List<ParentChoiceItem> lst = queryWhere(null, "itemId = ?", new String[] {itemId}, null, null, null);
        if (lst.isEmpty()) {
            return null;
        }
        return lst.get(0);
    }

    /**
     * A null item returns null rather than an empty list, so callers must check for null.
     * Otherwise the rows are matched on the item's itemId and returned unsorted.
     */
    public List<ParentChoiceItem> findByParentItem(ChoiceItem item) {
        if (item == null) {
            return null;
        }
        return queryWhere(null, "parentItemId = ?", new String[] {item.getItemId()}, null, null, null);
    }
}
