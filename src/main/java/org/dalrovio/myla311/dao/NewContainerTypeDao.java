/*
 * Defines the LA311_NEW_CONTAINER_TYPE table, loads it, and reads it back; each row is an itemId,
 * an itemValue and a color. createTable must run before importData, which fills the table from an
 * asset script chosen by language. The two finders then query the loaded rows with a bound
 * parameter.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.ContainerRecord;

import java.util.List;
import java.util.Objects;

/**
 * New container types of a commercial container request, listed by container color.
 */
public class NewContainerTypeDao extends GenericDao<ContainerRecord> {
    private static final String SQL_FILE = "/container_commercial_new_container_types.sql";

    public NewContainerTypeDao() {
        super("LA311_NEW_CONTAINER_TYPE", ContainerRecord.class);
    }

    public static void createTable(DatabaseHelper databaseHelper) {
        // The statement has no IF NOT EXISTS, so it is meant to run only while the table is
        // absent.
        databaseHelper.execSql("CREATE TABLE LA311_NEW_CONTAINER_TYPE (id INTEGER PRIMARY KEY AUTOINCREMENT, itemId VARCHAR,itemValue VARCHAR,color VARCHAR);");
    }

    public static void importData(DatabaseHelper databaseHelper, String languageId) {
        // "en" gives an empty suffix and the path
        // sql/container_commercial_new_container_types.sql; any other id, such as "es", gives
        // "-es" and the folder sql-es.
        String localizedFix = (Objects.equals(languageId, "en") ? "" : "-" + languageId);
        try {
            databaseHelper.beginTransaction();
            databaseHelper.executeAssetScript("sql" + localizedFix + SQL_FILE);
            databaseHelper.markTransactionSuccessful();
        } catch (Exception e) {
            // A failed script is only logged and callers get no signal; markTransactionSuccessful
            // is skipped, and the finally block still ends the transaction.
            Log.e("NewContainerTypeDao", "Failed to import LA311_NEW_CONTAINER_TYPE", e);
        } finally {
            databaseHelper.endTransaction();
        }
    }

    public ContainerRecord findByItemId(String itemId) {
        List<ContainerRecord> list = queryWhere(null, "itemId = ?", new String[]{itemId}, null, null, null);
        // When several rows share the itemId, the first row in the returned list wins; with no
        // match the result is null.
        return list.isEmpty() ? null : list.get(0);
    }

    public List<ContainerRecord> findByColor(String color) {
        return queryWhere(null, "color = ?", new String[]{color}, null, null, null);
    }
}
