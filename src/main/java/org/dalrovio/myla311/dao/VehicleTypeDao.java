/*
 * Creates, loads and queries the LA311_VEHICLE_TYPE table of itemId and itemValue pairs.
 * createTable comes first; importData then runs a per-language asset script in one transaction.
 * getAll and findByItemId read the loaded rows.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.SimpleItemRecord;

import java.util.List;
import java.util.Objects;

/**
 * Vehicle types of an illegal dumping report; the ninth row is "Other".
 */
public class VehicleTypeDao extends GenericDao<SimpleItemRecord> {
    private static final String SQL_FILE = "/service_request_vehicle_types.sql";

    public VehicleTypeDao() {
        super("LA311_VEHICLE_TYPE", SimpleItemRecord.class);
    }

    public static void createTable(DatabaseHelper databaseHelper) {
        // No IF NOT EXISTS is given, so this must run only before the table exists.
        databaseHelper.execSql("CREATE TABLE LA311_VEHICLE_TYPE (id INTEGER PRIMARY KEY AUTOINCREMENT, itemId VARCHAR,itemValue VARCHAR);");
    }

    public static void importData(DatabaseHelper databaseHelper, String languageId) {
        // "en" keeps the plain sql folder, and other ids add a suffix; "es" gives sql-es.
        String localizedFix = (Objects.equals(languageId, "en") ? "" : "-" + languageId);
        try {
            databaseHelper.beginTransaction();
            databaseHelper.executeAssetScript("sql" + localizedFix + SQL_FILE);
            databaseHelper.markTransactionSuccessful();
        } catch (Exception e) {
            // A failed import is logged only, and endTransaction in finally closes the unmarked
            // transaction.
            Log.e("VehicleTypeDao", "Failed to import LA311_VEHICLE_TYPE", e);
        } finally {
            databaseHelper.endTransaction();
        }
    }

    public List<SimpleItemRecord> getAll() {
        return queryAll();
    }

    public SimpleItemRecord findByItemId(String itemId) {
        List<SimpleItemRecord> list = queryWhere(null, "itemId = ?", new String[]{itemId}, null, null, null);
        // The first matching row is returned, or null when the itemId is not in the table.
        return list.isEmpty() ? null : list.get(0);
    }
}
