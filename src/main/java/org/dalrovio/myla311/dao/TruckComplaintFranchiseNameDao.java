/*
 * Holds franchise names for truck complaints in SANFR_TRUCKCOMP_FRANCHISE_NAME. Each row points by
 * parentItemId to a complaint type and carries an otherRequired flag, read back as
 * OtherRequiredFlagItem. importValues loads one language's names. The parent finders list the
 * names under a chosen type, given either as a raw id or as a PlainItem2 such as those
 * TruckComplaintTypeDao returns.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.OtherRequiredFlagItem;
import org.dalrovio.myla311.model2.PlainItem2;

import java.util.List;
import java.util.Objects;

public class TruckComplaintFranchiseNameDao extends GenericDao<OtherRequiredFlagItem> {
    private static final String SQL_FILE_TRUCK_COMPLAINT_FRANCHISE_NAMES = "/service_request_truck_complaint_franchise.sql";
    public TruckComplaintFranchiseNameDao() {
        super("SANFR_TRUCKCOMP_FRANCHISE_NAME", OtherRequiredFlagItem.class);
    }

    /**
     * Plain CREATE TABLE, so it expects the table not to exist. parentItemId holds the itemId of
     * the complaint type each name belongs to.
     */
    public static void createTable(DatabaseHelper helper) {
        helper.execSql(
                "CREATE TABLE " + "SANFR_TRUCKCOMP_FRANCHISE_NAME" + " (" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "itemId VARCHAR," +
                        "itemValue VARCHAR," +
                        "parentItemId VARCHAR,"+
                        "otherRequired INTEGER"+
                        ");"
        );
    }
    public static void importValues(DatabaseHelper helper, String language)
    {
        try {
            // "en" gives "sql/service_request_truck_complaint_franchise.sql". "es" gives
            // "sql-es/service_request_truck_complaint_franchise.sql".
            String langCode = Objects.equals(language, "en")?"":("-"+language);
            String sql = "sql"+ langCode + SQL_FILE_TRUCK_COMPLAINT_FRANCHISE_NAMES;
            helper.beginTransaction();
            helper.executeAssetScript(sql);
            // Reached only if the script succeeded. Any Exception is logged, and the finally ends
            // the transaction unmarked.
            helper.markTransactionSuccessful();

        } catch (Exception e) {
            String TAG = "FRTruckComplaintFrName";
            Log.e(TAG, "Failed to import Fr names", e);
        } finally {
            helper.endTransaction();
        }
    }

    /**
     * All names whose parentItemId equals the argument, or an empty list if none.
     */
    public List<OtherRequiredFlagItem> findByParentItemId(String parentItemId) {
        return queryWhere(null, "parentItemId = ?", new String[]{parentItemId}, null, null, null);
    }

    /**
     * Same query as findByParentItemId, but it takes the parent item and uses its getItemId(), so
     * the argument must not be null.
     */
    public List<OtherRequiredFlagItem> findByParentType(PlainItem2 parentType) {
        return queryWhere(null, "parentItemId = ?", new String[]{parentType.getItemId()}, null, null, null);
    }


    /**
     * Returns the first name with this itemId, or null.
     */
    public OtherRequiredFlagItem findByItemId(String itemId) {
        List<OtherRequiredFlagItem> list = queryWhere(null, "itemId = ?", new String[]{itemId}, null, null, null);
        return list.isEmpty() ? null : list.get(0);
    }
}
