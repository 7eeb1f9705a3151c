/*
 * Maps map zoom levels to radius settings stored in LA311_STREET_LIGHT_RADIUS, where each row
 * covers an inclusive minZoom to maxZoom range. createTable makes the table and importValues fills
 * it from a language-specific asset script. findByZoomLevel picks the row whose range contains a
 * given zoom.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.HeatmapSettings;

import java.util.List;
import java.util.Objects;

public class StreetLightRadiusDao extends GenericDao<HeatmapSettings> {

    private static final String SQL_FILE_STREETLIGHT_RADIUS = "/service_request_streetlight_radius.sql";

    public StreetLightRadiusDao() {
        super("LA311_STREET_LIGHT_RADIUS", HeatmapSettings.class);
    }

    public static void createTable(DatabaseHelper databaseHelper) {
        databaseHelper.execSql("CREATE TABLE LA311_STREET_LIGHT_RADIUS ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "minZoom INTEGER,"
                + "maxZoom INTEGER,"
                + "radius INTEGER);");
    }

    /**
     * For "en" the path is sql/service_request_streetlight_radius.sql; other cultures add a dash
     * suffix to the folder. Failures are logged, not thrown.
     */
    public static void importValues(DatabaseHelper databaseHelper, String cultureName) {
        try {
            String culture = "";
            if (!Objects.equals(cultureName, "en")) {
                culture = "-" + cultureName;
            }
            databaseHelper.beginTransaction();
            databaseHelper.executeAssetScript("sql" + culture + SQL_FILE_STREETLIGHT_RADIUS);
            databaseHelper.markTransactionSuccessful();
        } catch (Exception ex) {
            Log.e("StreetlightRadius", "Failed to import streetlight radius values", ex);
        } finally {
            databaseHelper.endTransaction();
        }
    }

    /**
     * Bounds are inclusive: with rows for 0 to 10 and 11 to 20, zoom 10 hits the first row and 11
     * the second. The limit of "1" means that when ranges overlap, whichever matching row comes
     * first is used, and a zoom outside every range gives null.
     */
    public HeatmapSettings findByZoomLevel(int zoomLevel) {
        String sZoom = String.valueOf(zoomLevel);
        List<HeatmapSettings> lst = queryWithLimit(null, "? >= minZoom AND ? <= maxZoom", new String[] {sZoom, sZoom}, null, null, null, "1");
        if (!lst.isEmpty()) {
            return lst.get(0);
        }
        return null;
    }

}
