/*
 * Serves the first picker for park fields and building requests. Rows hold itemId, itemValue and
 * an otherRequired flag and are loaded from a language-specific asset script. findAllSorted orders
 * the items for display, and findByItemId fetches one item.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.FlaggedItem2;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class ParkFieldsBuildingDao extends GenericDao<FlaggedItem2> {
    private static final String SQL_FILE_FIRST_PICKER_VALUES = "/service_request_park_fields_building_first_picker_values.sql";

    public ParkFieldsBuildingDao() {
        super("LA311_PARK_FIELDS_BUILDING_MASTER", FlaggedItem2.class);
    }

    /**
     * The otherRequired column is stored as INTEGER, because SQLite has no separate boolean type.
     */
    public static void createTable(DatabaseHelper db) {
        db.execSql("CREATE TABLE LA311_PARK_FIELDS_BUILDING_MASTER ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "itemId VARCHAR, "
                + "itemValue VARCHAR, "
                + "otherRequired INTEGER"
                + ");");
    }

    /**
     * The script path follows the same rule as the other DAOs: "en" reads from "sql/", and any
     * other code reads from "sql-<code>/".
     */
    public static void importSqlFile(DatabaseHelper db, String lang) {
        try {
            String langSuffix = Objects.equals(lang, "en") ? "" : "-" + lang;
            db.beginTransaction();
            db.executeAssetScript("sql" + langSuffix + SQL_FILE_FIRST_PICKER_VALUES);
            db.markTransactionSuccessful();
        } catch (Exception e) {
            Log.e("ParkFieldsBuilding", "Failed to import park fields building first picker values", e);
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns null when no row matches, otherwise the first row returned.
     */
    public FlaggedItem2 findByItemId(String itemId) {
        List<FlaggedItem2> list = queryWhere(
                null,
                "itemId = ?",
                new String[]{itemId},
                null,
                null,
                null
        );
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Items are ordered by itemId, not by their displayed itemValue, and any item whose itemId
     * contains "Other" is pushed to the end. For example, ids "B", "Other", "A" come out as "A",
     * "B", "Other".
     */
    public List<FlaggedItem2> findAllSorted() {
        List<FlaggedItem2> list = queryAll();
        Collections.sort(list, new Comparator<FlaggedItem2>() {
            @Override
            public int compare(FlaggedItem2 o1, FlaggedItem2 o2) {
                // The match is case-sensitive, so an id containing "OTHER" or "other" is sorted as
                // a normal item.
                if (o1.getItemId().contains("Other")) {
                    return 1;
                }
                if (o2.getItemId().contains("Other")) {
                    return -1;
                }
                return o1.getItemId().compareTo(o2.getItemId());
            }
        });
        return list;
    }
}
