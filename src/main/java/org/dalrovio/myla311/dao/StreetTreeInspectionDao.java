/*
 * Holds the first-picker choices for street tree inspection in table
 * LA311_STREET_TREE_INSPECTION_MASTER and reads them back as ChoiceItem rows. Its table adds an
 * otherRequired column to the usual itemId and itemValue pair. createTable must run before
 * importValues, which loads a per-language asset script inside one transaction.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.ChoiceItem;

import java.util.List;
import java.util.Objects;

public class StreetTreeInspectionDao extends GenericDao<ChoiceItem> {

    private static final String SQL_FILE_FIRST_PICKER_VALUES = "/service_request_street_tree_insp_first_picker_values.sql";

    public static void createTable(DatabaseHelper databaseHelper) {
        // otherRequired is an INTEGER column, so any flag it carries is stored as a number.
        String sql = "CREATE TABLE LA311_STREET_TREE_INSPECTION_MASTER (id INTEGER PRIMARY KEY AUTOINCREMENT, itemId VARCHAR, itemValue VARCHAR, otherRequired INTEGER);";
        databaseHelper.execSql(sql);
    }

    public static void importValues(DatabaseHelper databaseHelper, String languageId) {
        // "en" uses "sql/", and an id such as "es" uses "sql-es/".
        String localizedFix = (Objects.equals(languageId, "en") ? "" : "-" + languageId);
        try {
            databaseHelper.beginTransaction();
            databaseHelper.executeAssetScript("sql" + localizedFix + SQL_FILE_FIRST_PICKER_VALUES);
            databaseHelper.markTransactionSuccessful();
        } catch (Exception e) {
            Log.e("StreetTreeInspection", "Failed to import street tree inspection first picker values", e);
        } finally {
            databaseHelper.endTransaction();
        }
    }

    public StreetTreeInspectionDao() {
        super("LA311_STREET_TREE_INSPECTION_MASTER", ChoiceItem.class);
    }

    /**
     * Returns the first row with a matching itemId, or null.
     */
    public ChoiceItem findByItemId(String itemId) {
        List<ChoiceItem> matches = queryWhere(null, "itemId = ?", new String[]{itemId}, null, null, null);
        if (matches.isEmpty()) {
            return null;
        } else {
            return matches.get(0);
        }
    }

    public List<ChoiceItem> findAll() {
        return queryAll();
    }

}
