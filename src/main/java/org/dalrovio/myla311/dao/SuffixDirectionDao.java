/*
 * Creates, loads and reads the SUFFIX_DIRECTION table of itemId and itemValue pairs. createTable
 * must precede importData, which runs a language-chosen asset script in one transaction. findAll
 * and findByItemId then read what was loaded.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.BasicItem;

import java.util.List;
import java.util.Objects;

/**
 * Suffix directions of a street address.
 */
public class SuffixDirectionDao extends GenericDao<BasicItem> {
    private static final String SQL_FILE = "/suffix_direction.sql";

    public SuffixDirectionDao() {
        super("SUFFIX_DIRECTION", BasicItem.class);
    }

    public static void createTable(DatabaseHelper databaseHelper) {
        // A repeat call fails while the table exists, because the statement lacks IF NOT EXISTS.
        databaseHelper.execSql("CREATE TABLE SUFFIX_DIRECTION (id INTEGER PRIMARY KEY AUTOINCREMENT, itemId VARCHAR,itemValue VARCHAR);");
    }

    public static void importData(DatabaseHelper databaseHelper, String languageId) {
        // For example, "en" reads sql/suffix_direction.sql and "es" reads
        // sql-es/suffix_direction.sql.
        String localizedFix = (Objects.equals(languageId, "en") ? "" : "-" + languageId);
        try {
            databaseHelper.beginTransaction();
            databaseHelper.executeAssetScript("sql" + localizedFix + SQL_FILE);
            databaseHelper.markTransactionSuccessful();
        } catch (Exception e) {
            // Failures are logged and swallowed, and the transaction is closed in finally without
            // being marked successful.
            Log.e("SuffixDirectionDao", "Failed to import SUFFIX_DIRECTION", e);
        } finally {
            databaseHelper.endTransaction();
        }
    }

    public List<BasicItem> findAll() {
        return queryAll();
    }

    public BasicItem findByItemId(String itemId) {
        List<BasicItem> list = queryWhere(null, "itemId = ?", new String[]{itemId}, null, null, null);
        // Returns the first row of a possibly repeated itemId, or null.
        return list.isEmpty() ? null : list.get(0);
    }
}
