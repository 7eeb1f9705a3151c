/*
 * Stores the land and mud slide location types in LA311_LAND_MUD_SLIDE_LOC_TYPE, each with itemId,
 * itemValue and an otherRequired column. createTable defines the schema, and importValues loads a
 * localized SQL asset inside one transaction. findByItemId and listAll then read those rows back,
 * one or all.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.OtherRequiredItemRecord;

import java.util.List;
import java.util.Objects;

public class LandMudSlideTypeDao extends GenericDao<OtherRequiredItemRecord> {

    /**
     * Script name appended to the language folder.
     */
    private static final String SQL_FILE_LAND_MUD_SLIDE_TYPE =
            "/service_request_land_mud_slide_values.sql";

    public LandMudSlideTypeDao() {
        super("LA311_LAND_MUD_SLIDE_LOC_TYPE", OtherRequiredItemRecord.class);
    }

    public static void createTable(DatabaseHelper dbHelper) {
        dbHelper.execSql("CREATE TABLE LA311_LAND_MUD_SLIDE_LOC_TYPE (id INTEGER PRIMARY KEY AUTOINCREMENT, itemId VARCHAR,itemValue VARCHAR,otherRequired VARCHAR);");
    }

    public static void importValues(DatabaseHelper dbHelper, String language) {
        try {
            String assetsPath = "sql";
            // "en" maps to "sql". Any other code adds "-code", e.g.
            // "sql-es/service_request_land_mud_slide_values.sql".
            if (!Objects.equals(language, "en")) {
                assetsPath += "-" + language;
            }
            dbHelper.beginTransaction();
            dbHelper.executeAssetScript(assetsPath + SQL_FILE_LAND_MUD_SLIDE_TYPE);
            dbHelper.markTransactionSuccessful();
        }
        catch (Exception e) {
            Log.e("LandMudSlideTypeDao", "Failed to import land/mud slide types", e);
        }
        finally {
            dbHelper.endTransaction();
        }
    }

    /**
     * Looks up one record by itemId and gives null when no row matches. If several rows share the
     * id, only the first one the query returns is used.
     */
    public OtherRequiredItemRecord findByItemId(String itemId) {
        List<OtherRequiredItemRecord> records = queryWhere(null, "itemId = ?",
                new String[]{itemId}, null, null, null);
        return records.isEmpty() ? null : records.get(0);
    }

    /**
     * Returns every land and mud slide record stored in the table.
     */
    public List<OtherRequiredItemRecord> listAll() {
        return queryAll();
    }
}
