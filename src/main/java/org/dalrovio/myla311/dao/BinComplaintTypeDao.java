/*
 * Keeps a list of id/value pairs in table SANFR_BIN_COMPLNT_TYPE and reads its rows back as
 * PlainLabelItem objects. createTable builds the empty table, and importValues then fills it from
 * an asset script chosen by language. Because the script writes into the table that createTable
 * makes, createTable has to run first.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.PlainLabelItem;

import java.util.List;
import java.util.Objects;

public class BinComplaintTypeDao extends GenericDao<PlainLabelItem> {
    /**
     * Holds only the file name; importValues puts the language folder in front of it.
     */
    private static final String SQL_FILE_BIN_COMPLAINT_TYPE = "/service_request_bin_complaint_values.sql";

    public static void createTable(DatabaseHelper databaseHelper) {
        String sql = "CREATE TABLE SANFR_BIN_COMPLNT_TYPE (id INTEGER PRIMARY KEY AUTOINCREMENT, itemId VARCHAR,itemValue VARCHAR);";
        databaseHelper.execSql(sql);
    }

    public static void importValues(DatabaseHelper databaseHelper, String languageId) {
        // "en" maps to the base folder "sql/...", and any other id, such as "es", maps to
        // "sql-es/...".
        String localizedFix = (Objects.equals(languageId, "en") ? "" : "-" + languageId);
        try {
            databaseHelper.beginTransaction();
            databaseHelper.executeAssetScript("sql" + localizedFix + SQL_FILE_BIN_COMPLAINT_TYPE);
            databaseHelper.markTransactionSuccessful();
        } catch (Exception e) {
            Log.e("BinComplaintTypeDao", "Failed to import bin complaint types", e);
        } finally {
            databaseHelper.endTransaction();
        }
    }

    public BinComplaintTypeDao() {
        super("SANFR_BIN_COMPLNT_TYPE", PlainLabelItem.class);
    }

    /**
     * Returns the first row whose itemId equals the argument, or null when no row matches.
     */
    public PlainLabelItem findByItemId(String itemId) {
        List<PlainLabelItem> matches = queryWhere(null, "itemId = ?", new String[]{itemId}, null, null, null);
        if (matches.isEmpty()) {
            return null;
        } else {
            return matches.get(0);
        }
    }

    public List<PlainLabelItem> findAll() {
        return queryAll();
    }

}
