/*
 * Holds the third level of the street tree inspection pickers in
 * LA311_STREET_TREE_INSPECTION_SUBDETAILS. Each row points through parentItemId to a second-level
 * ParentChoiceItem and carries an otherRequired flag. createTable and importPickerValues build and
 * fill the table from a language-specific asset script. findByParentItem gives the options under a
 * chosen second-level item, and findByItemId resolves one stored id.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.ParentChoiceItem;
import org.dalrovio.myla311.model2.ParentLinkedItem;

import java.util.List;
import java.util.Objects;

public class StreetTreeInspectionSubdetailDao extends GenericDao<ParentLinkedItem> {

    private static final String SQL_FILE_THIRD_PICKER_VALUES =
            "/service_request_street_tree_insp_third_picker_values.sql";

    public StreetTreeInspectionSubdetailDao() {
        super("LA311_STREET_TREE_INSPECTION_SUBDETAILS", ParentLinkedItem.class);
    }

    public static void createTable(DatabaseHelper databaseHelper) {
        databaseHelper.execSql("CREATE TABLE LA311_STREET_TREE_INSPECTION_SUBDETAILS ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "itemId VARCHAR, "
                + "itemValue VARCHAR, "
                + "parentItemId VARCHAR, "
                + "otherRequired INTEGER);");
    }

    /**
     * "en" reads sql/service_request_street_tree_insp_third_picker_values.sql; another culture
     * such as "fr" reads the same file under sql-fr. Exceptions are logged, not rethrown.
     */
    public static void importPickerValues(DatabaseHelper databaseHelper, String cultureName) {
        try {
            String culture = "";
            if (!Objects.equals(cultureName, "en")) {
                culture = "-" + cultureName;
            }
            databaseHelper.beginTransaction();
            databaseHelper.executeAssetScript("sql" + culture + SQL_FILE_THIRD_PICKER_VALUES);
            databaseHelper.markTransactionSuccessful();
        } catch (Exception ex) {
            Log.e("StreetTreeInspection", "Failed to import street tree inspection third picker values", ex);
        } finally {
            databaseHelper.endTransaction();
        }
    }

    /**
     * Gives the first row whose itemId matches, or null when there is none.
     */
    public ParentLinkedItem findByItemId(String itemId) {
        List<ParentLinkedItem> lst = queryWhere(null, "itemId = ?", new String[] {itemId}, null, null, null);
        if (lst.isEmpty()) {
            return null;
        }
        return lst.get(0);
    }

    /**
     * A null parent yields null instead of an empty list. Otherwise rows whose parentItemId equals
     * the parent's itemId are returned in query order.
     */
    public List<ParentLinkedItem> findByParentItem(ParentChoiceItem item) {
        if (item == null) {
            return null;
        }
        return queryWhere(null, "parentItemId = ?", new String[] {item.getItemId()}, null, null, null);
    }
}
