/*
 * Serves the public street receptacle problem types from LA311_RECEPTACLS_PBLM_REQ_TYPE as itemId
 * and itemValue rows. The rows come from a language-specific SQL asset that importValues runs
 * inside one transaction, after createTable has made the table. findByItemId and listAll read them
 * back.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.ItemOptionRecord;

import java.util.List;
import java.util.Objects;

public class PublicStreetReceptaclesDao extends GenericDao<ItemOptionRecord> {

    /**
     * Script name appended to the language folder to build the asset path.
     */
    private static final String SQL_FILE_RECEPTACLES_TYPE =
            "/service_request_public_street_receptacles_values.sql";

    public PublicStreetReceptaclesDao() {
        super("LA311_RECEPTACLS_PBLM_REQ_TYPE", ItemOptionRecord.class);
    }

    public static void createTable(DatabaseHelper dbHelper) {
        dbHelper.execSql("CREATE TABLE LA311_RECEPTACLS_PBLM_REQ_TYPE (id INTEGER PRIMARY KEY AUTOINCREMENT, itemId VARCHAR,itemValue VARCHAR);");
    }

    public static void importValues(DatabaseHelper dbHelper, String language) {
        try {
            String assetsPath = "sql";
            // With "en" the path stays "sql/…". A code such as "hy" gives
            // "sql-hy/service_request_public_street_receptacles_values.sql".
            if (!Objects.equals(language, "en")) {
                assetsPath += "-" + language;
            }
            dbHelper.beginTransaction();
            dbHelper.executeAssetScript(assetsPath + SQL_FILE_RECEPTACLES_TYPE);
            dbHelper.markTransactionSuccessful();
        }
        catch (Exception e) {
            Log.e("PublicStreetReceptacles", "Failed to import public street receptacles types", e);
        }
        finally {
            dbHelper.endTransaction();
        }
    }

    /**
     * Returns the first row with the given itemId, or null when none matches. Duplicate ids are
     * not detected.
     */
    public ItemOptionRecord findByItemId(String itemId) {
        List<ItemOptionRecord> records = queryWhere(null, "itemId = ?",
                new String[]{itemId}, null, null, null);
        return records.isEmpty() ? null : records.get(0);
    }

    /**
     * Returns every receptacle problem type row.
     */
    public List<ItemOptionRecord> listAll() {
        return queryAll();
    }
}
