/*
 * Serves street suffix values from table STREET_SUFFIX as PlainItem rows. The table is created and
 * then filled from a per-language asset script. findBySuffix rewrites two short forms to full
 * words before it queries the itemId column.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.PlainItem;

import java.util.List;
import java.util.Objects;

public class StreetSuffixDao extends GenericDao<PlainItem> {

    private static final String SQL_FILE_STREET_SUFFIX = "/street_suffix.sql";

    public static void createTable(DatabaseHelper databaseHelper) {
        String sql = "CREATE TABLE STREET_SUFFIX (id INTEGER PRIMARY KEY AUTOINCREMENT, itemId VARCHAR,itemValue VARCHAR);";
        databaseHelper.execSql(sql);
    }

    public static void importValues(DatabaseHelper databaseHelper, String languageId) {
        // "en" resolves to "sql/street_suffix.sql", and any other id resolves to
        // "sql-<id>/street_suffix.sql".
        String localizedFix = (Objects.equals(languageId, "en") ? "" : "-" + languageId);
        try {
            databaseHelper.beginTransaction();
            databaseHelper.executeAssetScript("sql" + localizedFix + SQL_FILE_STREET_SUFFIX);
            databaseHelper.markTransactionSuccessful();
        } catch (Exception e) {
            Log.e("StreetSuffixDao", "Failed to import street suffix", e);
        } finally {
            databaseHelper.endTransaction();
        }

    }

    public StreetSuffixDao() {
        super("STREET_SUFFIX", PlainItem.class);
    }

    public List<PlainItem> findAll() {
        return queryAll();
    }

    /**
     * "RD" becomes "ROAD" and "LN" becomes "LANE", so "RD" queries itemId "ROAD", while "AVE" is
     * looked up unchanged. A null suffix throws NullPointerException at the first equals. The
     * method returns the first match, or null.
     */
    public PlainItem findBySuffix(String suffix) {
        if (suffix.equals("RD")) {
            suffix = "ROAD";
        }
        if (suffix.equals("LN")) {
            suffix = "LANE";
        }
        List<PlainItem> matches = queryWhere(null, "itemId = ?", new String[]{suffix}, null, null, null);
        if (matches.isEmpty()) {
            return null;
        } else {
            return matches.get(0);
        }
    }

}
