/*
 * Keeps the gated-community pickup location choices as SerializableItem rows in
 * LA311_PICKUP_LOCATION_TYPE. The static createTable makes the table and importValues then loads
 * it from a locale-selected asset script within a transaction. Instance methods fetch one choice
 * by itemId or the whole list.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.SerializableItem;

import java.util.List;

public class PickupLocationTypeDao extends GenericDao<SerializableItem> {
    private static final String SQL_FILE_BOS_PICKUP_LOCATION_GATED_COMMUNITY_VALUES = "/service_request_bos_pickup_locations_gated_community.sql";

    public PickupLocationTypeDao() {
        super("LA311_PICKUP_LOCATION_TYPE", SerializableItem.class);
    }

    public static void createTable(DatabaseHelper databaseHelper) {
        // Plain CREATE TABLE errors if the table already exists, so this is run once, ahead of
        // importValues.
        String createTable = "CREATE TABLE LA311_PICKUP_LOCATION_TYPE (id INTEGER PRIMARY KEY AUTOINCREMENT, itemId VARCHAR, itemValue VARCHAR);";
        databaseHelper.execSql(createTable);
    }

    public static void importValues(DatabaseHelper databaseHelper, String locale) {
        try {
            // For "en" the script is
            // "sql/service_request_bos_pickup_locations_gated_community.sql". For any other
            // locale, such as "es", it is under "sql-es/".
            String sql_path_prefix = ("en".equals(locale)) ? "" : "-" + locale;
            databaseHelper.beginTransaction();
            databaseHelper.executeAssetScript("sql" + sql_path_prefix
                    + SQL_FILE_BOS_PICKUP_LOCATION_GATED_COMMUNITY_VALUES);
            databaseHelper.markTransactionSuccessful();
        } catch (Exception e) {
            Log.e("BOSGatedCommunity",
                    "Failed to import BOS pickup location gated community values",
                    e);
        } finally {
            databaseHelper.endTransaction();
        }
    }

    public SerializableItem findByItemId(String itemId) {
        List<SerializableItem> queryResults = queryWhere(null, "itemId = ?", new String[] {itemId}, null,
                null, null);
        // Returns null when no row has the itemId, and otherwise the first match.
        if (queryResults.isEmpty()) {
            return null;
        }
        return queryResults.get(0);
    }

    public List<SerializableItem> findAll() {
        return queryAll();
    }

}
