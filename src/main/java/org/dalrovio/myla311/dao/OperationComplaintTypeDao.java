/*
 * Holds the list of operation complaint types as itemId and itemValue pairs, loaded from a
 * language-specific asset script. Callers can read every type or look one up by its itemId.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.ItemOption2;

import java.util.List;
import java.util.Objects;

public class OperationComplaintTypeDao extends GenericDao<ItemOption2> {
    private static final String SQL_FILE_OPERATION_COMPLAINT_TYPES = "/service_request_operation_complaint_type_values.sql";

    public OperationComplaintTypeDao() {
        super("LA311_OPERATION_COMPLAINT_TYPE", ItemOption2.class);
    }

    /**
     * Plain CREATE TABLE, with no IF NOT EXISTS, so this call fails if the table already exists.
     * It relies on onCreate running only on a new database or after all tables are dropped.
     */
    public static void createTable(DatabaseHelper db) {
        db.execSql("CREATE TABLE LA311_OPERATION_COMPLAINT_TYPE ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "itemId VARCHAR,"
                + "itemValue VARCHAR);");
    }

    /**
     * Any exception from the script is caught, logged and swallowed. The finally block still ends
     * the transaction, which was never marked successful in that case.
     */
    public static void importSqlFile(DatabaseHelper db, String lang) {
        try {
            String langSuffix = Objects.equals(lang, "en") ? "" : "-" + lang;
            db.beginTransaction();
            db.executeAssetScript("sql" + langSuffix + SQL_FILE_OPERATION_COMPLAINT_TYPES);
            db.markTransactionSuccessful();
        } catch (Exception e) {
            Log.e("OperationComplaintDao", "Failed to import operation complaint types", e);
        } finally {
            db.endTransaction();
        }
    }

    public List<ItemOption2> findAll() {
        return queryAll();
    }

    /**
     * Returns null when no row has the itemId. When several rows share it, the first row the query
     * yields is returned.
     */
    public ItemOption2 findByItemId(String itemId) {
        List<ItemOption2> list = queryWhere(
                null,
                "itemId = ?",
                new String[]{itemId},
                null,
                null,
                null
        );
        return list.isEmpty() ? null : list.get(0);
    }
}
