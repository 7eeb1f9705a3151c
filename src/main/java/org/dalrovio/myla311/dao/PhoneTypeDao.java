/*
 * Holds phone type choices in table PHONE_TYPE, loaded from a per-language asset script and read
 * back as KeyItem rows. Unlike the other lookup DAOs here, it offers only findAll and has no
 * lookup by itemId.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.KeyItem;

import java.util.List;
import java.util.Objects;

public class PhoneTypeDao extends GenericDao<KeyItem> {
    private static final String SQL_FILE_PHONE_TYPE = "/phone_type.sql";

    public static void createTable(DatabaseHelper databaseHelper) {
        String sql = "CREATE TABLE PHONE_TYPE (id INTEGER PRIMARY KEY AUTOINCREMENT, itemId VARCHAR,itemValue VARCHAR);";
        databaseHelper.execSql(sql);
    }

    public static void importValues(DatabaseHelper databaseHelper, String languageId) {
        // "en" reads "sql/phone_type.sql", and other ids read "sql-<id>/phone_type.sql".
        String localizedFix = (Objects.equals(languageId, "en") ? "" : "-" + languageId);
        try {
            databaseHelper.beginTransaction();
            databaseHelper.executeAssetScript("sql" + localizedFix + SQL_FILE_PHONE_TYPE);
            databaseHelper.markTransactionSuccessful();
        } catch (Exception e) {
            Log.e("PhoneTypeDao", "Failed to import phone types", e);
        } finally {
            databaseHelper.endTransaction();
        }
    }

    public PhoneTypeDao() {
        super("PHONE_TYPE", KeyItem.class);
    }

    public List<KeyItem> findAll() {
        return queryAll();
    }

}
