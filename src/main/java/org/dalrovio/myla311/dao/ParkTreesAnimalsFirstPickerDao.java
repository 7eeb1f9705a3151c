/*
 * Holds the first-level choices of a two-step park, trees and animals picker as FlaggedItem rows
 * in LA311_PARK_TREES_ANIMALS_MASTER. Each row also carries an integer otherRequired column.
 * createTable must run before importValues loads the per-locale asset script. findAllSorted
 * returns the choices ordered for display, with "Other" entries pushed to the end. The itemIds
 * stored here are the keys that the second-level table's parentItemId column points to.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.FlaggedItem;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ParkTreesAnimalsFirstPickerDao extends GenericDao<FlaggedItem> {
    private static final String SQL_FILE_FIRST_PICKER_VALUES = "/service_request_park_trees_animals_first_picker_values.sql";

    public ParkTreesAnimalsFirstPickerDao() {
        super("LA311_PARK_TREES_ANIMALS_MASTER", FlaggedItem.class);
    }

    public static void createTable(DatabaseHelper databaseHelper) {
        // otherRequired is stored as an INTEGER because SQLite has no boolean type.
        String createTable = "CREATE TABLE LA311_PARK_TREES_ANIMALS_MASTER (id INTEGER PRIMARY KEY AUTOINCREMENT, itemId VARCHAR, itemValue VARCHAR, otherRequired INTEGER);";
        databaseHelper.execSql(createTable);
    }

    public static void importValues(DatabaseHelper databaseHelper, String locale) {
        try {
            // "en" reads "sql/service_request_park_trees_animals_first_picker_values.sql", and a
            // locale such as "es" reads from "sql-es/" instead.
            String sql_path_prefix = ("en".equals(locale)) ? "" : "-" + locale;
            databaseHelper.beginTransaction();
            databaseHelper.executeAssetScript("sql" + sql_path_prefix
                    + SQL_FILE_FIRST_PICKER_VALUES);
            databaseHelper.markTransactionSuccessful();
        } catch (Exception e) {
            Log.e("ParkTreesAnimals",
                    "Failed to import park trees animals first picker values",
                    e);
        } finally {
            databaseHelper.endTransaction();
        }
    }

    public FlaggedItem findByItemId(String itemId) {
        List<FlaggedItem> queryResults = queryWhere(null, "itemId = ?", new String[] {itemId}, null,
                null, null);
        // Null signals that no row has this itemId.
        if (queryResults.isEmpty()) {
            return null;
        }
        return queryResults.get(0);
    }

    public List<FlaggedItem> findAllSorted() {
        List<FlaggedItem> listValues = queryAll();
        // Sorts the queried list in place. Any itemId containing "Other" goes after the others,
        // and the rest sort by plain String order. For ids "Tree", "Animal" and "OtherIssue" the
        // result is "Animal", "Tree", "OtherIssue". The test is case-sensitive, so "other" does
        // not count.
        Collections.sort(listValues, new Comparator<FlaggedItem>() {
            @Override
            public int compare(FlaggedItem o1, FlaggedItem o2) {
                if (o1.getItemId().contains("Other")) {
                    return 1;
                }
                if (o2.getItemId().contains("Other")) {
                    return -1;
                }
                return o1.getItemId().compareTo(o2.getItemId());
            }
        });
        return listValues;
    }
}
