/*
 * Stores the surfaces graffiti can be reported on in LA311_GRAFFITI_ON, where each row carries an
 * integer otherRequired flag read through getOtherRequired. createTable makes the table and
 * importValues fills it from a language-specific asset script. findAllSorted gives a list with
 * flagged entries last, and findByItemId resolves one id. findByItemIds maps the graffitiOn ids of
 * a list of GraffitiRequest objects to their rows in one query.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.complaints.GraffitiRequest;
import org.dalrovio.myla311.model2.OtherRequiredItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class GraffitiOnDao extends GenericDao<OtherRequiredItem> {
    private static final String SQL_FILE_GRAFFITI_LOCATIONS = "/service_request_graffiti_locations.sql";

    public GraffitiOnDao() {
        super("LA311_GRAFFITI_ON", OtherRequiredItem.class);
    }

    public static void createTable(DatabaseHelper databaseHelper) {
        databaseHelper.execSql("CREATE TABLE LA311_GRAFFITI_ON ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "itemId VARCHAR,"
                + "itemValue VARCHAR,"
                + "otherRequired INTEGER);");

    }

    /**
     * For "en" the path is sql/service_request_graffiti_locations.sql; other cultures add a dash
     * suffix to the folder. Exceptions are logged and the transaction is still ended in finally.
     */
    public static void importValues(DatabaseHelper databaseHelper, String cultureName) {

        try {
            String culture = "";
            if (!Objects.equals(cultureName, "en")) {
                culture = "-" + cultureName;
            }
            databaseHelper.beginTransaction();
            databaseHelper.executeAssetScript("sql" + culture + SQL_FILE_GRAFFITI_LOCATIONS);
            databaseHelper.markTransactionSuccessful();
        } catch (Exception ex) {
            Log.e("graffitiLocationDao", "Failed to import graffiti locations", ex);
        } finally {
            databaseHelper.endTransaction();
        }
    }

    /**
     * Loads every row, then sorts the list in place so that rows flagged otherRequired move after
     * the rest. Unflagged rows are ordered by itemId as strings, so "10" sorts before "2".
     */
    public List<OtherRequiredItem> findAllSorted() {
        List<OtherRequiredItem> list = queryAll();

        //sort so the other-required item goes at the end
        Collections.sort(list, new Comparator<OtherRequiredItem>() {
            @Override
            public int compare(OtherRequiredItem lhs, OtherRequiredItem rhs) {
                // A flagged left side is reported as larger, which pushes it toward the end.
                if (lhs.getOtherRequired()) {
                    return 1;
                }
                // A flagged right side with an unflagged left side makes the left one come first.
                if (rhs.getOtherRequired()) {
                    return -1;
                }
                return lhs.getItemId().compareTo(rhs.getItemId());
            }
        });

        return list;
    }

    public OtherRequiredItem findByItemId(String itemId) {
        List<OtherRequiredItem> lst = queryWhere(null, "itemId = ?", new String[] {itemId}, null, null, null);
        if (lst.isEmpty()) {
            return null;
        }
        return lst.get(0);
    }

    /**
     * Requires a non-empty list, because the first id is read before the loop. For three requests
     * with graffitiOn ids a, b and c, the clause becomes itemId IN (?,?,?) with a, b and c as
     * bound arguments, so the ids are not pasted into the SQL text.
     */
    public List<OtherRequiredItem> findByItemIds(List<GraffitiRequest> graffitiRequestItems) {
        List<String> itemIds = new ArrayList<String>();
        for (GraffitiRequest item : graffitiRequestItems) {
            itemIds.add(item.getGraffitiOn());
        }
        // One placeholder per id keeps the number of ? marks equal to the length of selectionArgs.
        int items = itemIds.size();
        String[] selectionArgs = new String[items];
        StringBuilder sb2 = new StringBuilder();
        sb2.append("IN (");
        sb2.append("?");
        int index = 0;

        selectionArgs[index++] = String.valueOf(itemIds.get(0));
        for (int i=1; i<items; i++) {
            sb2.append(",?");
            selectionArgs[index++] = String.valueOf(itemIds.get(i));
        }

        sb2.append(")");

        return rawQueryList("SELECT * FROM LA311_GRAFFITI_ON WHERE itemId "
            + sb2.toString(), selectionArgs);
    }
}
