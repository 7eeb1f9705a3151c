package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.FlaggedItem;
import org.dalrovio.myla311.model2.FlaggedItemBase;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Holds the second-level choices of the park, trees and animals picker as FlaggedItemBase rows in
 * LA311_PARK_TREES_ANIMALS_DETAIL. Each row names its first-level choice in parentItemId.
 * createTable and then importValues set up the table from a per-locale asset script.
 * findDetailsByMaster takes a chosen first-level item and returns its child rows sorted for
 * display. So this table is read only through the itemId of an item from the first picker.
 */
public class ParkTreesAnimalsSecondPickerDao extends GenericDao<FlaggedItemBase> {
    private static final String SQL_FILE_SECOND_PICKER_VALUES = "/service_request_park_trees_animals_second_picker_values.sql";

    public ParkTreesAnimalsSecondPickerDao() {
        super("LA311_PARK_TREES_ANIMALS_DETAIL", FlaggedItemBase.class);
    }

    public static void createTable(DatabaseHelper databaseHelper) {
        // Unlike the master table this one has a parentItemId column, which holds the itemId of a
        // row in LA311_PARK_TREES_ANIMALS_MASTER.
        String createTable = "CREATE TABLE LA311_PARK_TREES_ANIMALS_DETAIL (id INTEGER PRIMARY KEY AUTOINCREMENT, itemId VARCHAR, itemValue VARCHAR, parentItemId VARCHAR, otherRequired INTEGER);";
        databaseHelper.execSql(createTable);
    }

    public static void importValues(DatabaseHelper databaseHelper, String locale) {
        try {
            // The folder is "sql" for "en" and "sql-" plus the locale otherwise, so "es" loads
            // "sql-es/service_request_park_trees_animals_second_picker_values.sql".
            String sql_path_prefix = ("en".equals(locale)) ? "" : "-" + locale;
            databaseHelper.beginTransaction();
            databaseHelper.executeAssetScript("sql" + sql_path_prefix
                    + SQL_FILE_SECOND_PICKER_VALUES);
            databaseHelper.markTransactionSuccessful();
        } catch (Exception e) {
            Log.e("ParkTreesAnimals",
                    "Failed to import park trees animals second picker values",
                    e);
        } finally {
            databaseHelper.endTransaction();
        }
    }

    public FlaggedItemBase findByItemId(String itemId) {
        List<FlaggedItemBase> queryResults = queryWhere(null, "itemId = ?", new String[] {itemId}, null,
                null, null);
        // Returns null when no detail row has this itemId.
        if (queryResults.isEmpty()) {
            return null;
        }
        return queryResults.get(0);
    }

    public List<FlaggedItemBase> findDetailsByMaster(FlaggedItem master) {
        // With no master chosen there is no parent key to filter by, so null is returned instead
        // of a list.
        if (master == null) {
            return null;
        }
        List<FlaggedItemBase> queryResults = queryWhere(null, "parentItemId = ?", new String[] {master.getItemId()},
                null, null, null);
        // Sorts the children in place by String order, with an itemId exactly equal to "Other"
        // placed last. This is an exact match, unlike the first picker's contains test, so "Other
        // Tree" sorts among the normal entries.
        Collections.sort(queryResults, new Comparator<FlaggedItemBase>() {
            @Override
            public int compare(FlaggedItemBase o1, FlaggedItemBase o2) {
                if (o1.getItemId().equals("Other")) {
                    return 1;
                }
                if (o2.getItemId().equals("Other")) {
                    return -1;
                }
                return o1.getItemId().compareTo(o2.getItemId());
            }
        });
        return queryResults;
    }

}
