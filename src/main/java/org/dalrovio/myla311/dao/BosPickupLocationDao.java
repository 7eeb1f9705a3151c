/*
 * Holds pickup-location choices in table LA311_PICKUP_LOCATION as SimpleItem2 rows. The static
 * methods first create the table and then load a language-specific asset script into it inside a
 * transaction. Instances then look rows up by itemId or list them all.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.SimpleItem2;

import java.util.List;
import java.util.Objects;

public class BosPickupLocationDao extends GenericDao<SimpleItem2> {

    private static final String SQL_FILE_BOS_PICKUP_LOCATION_VALUES = "/service_request_bos_pickup_locations.sql";

    public static void createTable(DatabaseHelper databaseHelper) {
        String sql = "CREATE TABLE LA311_PICKUP_LOCATION (id INTEGER PRIMARY KEY AUTOINCREMENT, itemId VARCHAR, itemValue VARCHAR);";
        databaseHelper.execSql(sql);
    }

    public static void importValues(DatabaseHelper databaseHelper, String languageId) {
        // "en" uses the shared "sql/" folder, and any other language id, for example "ko", becomes
        // "sql-ko/".
        String localizedFix = (Objects.equals(languageId, "en") ? "" : "-" + languageId);
        try {
            databaseHelper.beginTransaction();
            databaseHelper.executeAssetScript("sql" + localizedFix + SQL_FILE_BOS_PICKUP_LOCATION_VALUES);
            databaseHelper.markTransactionSuccessful();
        } catch (Exception e) {
            Log.e("BOSPickupLocation", "Failed to import BOS pickup location values", e);
        } finally {
            databaseHelper.endTransaction();
        }
    }

    public BosPickupLocationDao() {
        super("LA311_PICKUP_LOCATION", SimpleItem2.class);
    }

    /**
     * Returns the first row with this itemId, or null if there is none.
     */
    public SimpleItem2 findByItemId(String itemId) {
        List<SimpleItem2> matches = queryWhere(null, "itemId = ?", new String[]{itemId}, null, null, null);
        if (matches.isEmpty()) {
            return null;
        } else {
            return matches.get(0);
        }
    }

    public List<SimpleItem2> findAll() {
        return queryAll();
    }

}
