/*
 * Stores household appliance choices in SANFR_HOUSEHOLD_APPLIANCE_TYPE and reads them back as
 * LookupItem rows. The static setup runs in order: createTable, then importValues, which executes
 * one per-language asset script inside a transaction. After that, findByItemId and findAll serve
 * the stored pairs.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.LookupItem;

import java.util.List;
import java.util.Objects;

public class HouseholdApplianceTypeDao extends GenericDao<LookupItem> {

    /**
     * This name goes after "sql" and the optional language suffix to form the asset path.
     */
    private static final String SQL_FILE_METAL_HOUSEHOLD_APP = "/service_request_fr_metal_household_app_values.sql";

    public static void createTable(DatabaseHelper databaseHelper) {
        String sql = "CREATE TABLE SANFR_HOUSEHOLD_APPLIANCE_TYPE (id INTEGER PRIMARY KEY AUTOINCREMENT, itemId VARCHAR,itemValue VARCHAR);";
        databaseHelper.execSql(sql);
    }

    public static void importValues(DatabaseHelper databaseHelper, String languageId) {
        String localizedFix = (Objects.equals(languageId, "en") ? "" : "-" + languageId);
        try {
            databaseHelper.beginTransaction();
            databaseHelper.executeAssetScript("sql" + localizedFix + SQL_FILE_METAL_HOUSEHOLD_APP);
            databaseHelper.markTransactionSuccessful();
        } catch (Exception e) {
            Log.e("FRHouseholdAppTypeDao", "Failed to import household app types", e);
        } finally {
            databaseHelper.endTransaction();
        }
    }

    public HouseholdApplianceTypeDao() {
        super("SANFR_HOUSEHOLD_APPLIANCE_TYPE", LookupItem.class);
    }

    /**
     * Returns the first match on itemId, or null when nothing matches.
     */
    public LookupItem findByItemId(String itemId) {
        List<LookupItem> matches = queryWhere(null, "itemId = ?", new String[]{itemId}, null, null, null);
        if (matches.isEmpty()) {
            return null;
        } else {
            return matches.get(0);
        }
    }

    public List<LookupItem> findAll() {
        return queryAll();
    }

}
