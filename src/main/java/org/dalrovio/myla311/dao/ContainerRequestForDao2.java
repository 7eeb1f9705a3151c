/*
 * Keeps the residential container request-for choices in LA311_CONTAINER_RESIDENTIAL_REQUEST_FOR
 * and serves them as ItemIdRecord rows. Static methods create the table and load it from a
 * per-language SQL asset inside one transaction. The instance finders read through GenericDao by
 * itemId or return every row.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.ItemIdRecord;

import java.util.List;
import java.util.Objects;

public class ContainerRequestForDao2 extends GenericDao<ItemIdRecord> {
    /**
     * Asset file name. The folder in front of it is chosen per language in importValues.
     */
    private static final String SQL_FILE_CONTAINER_REQUEST_FOR = "/container_residential_request_for_values.sql";

    public ContainerRequestForDao2() {
        super("LA311_CONTAINER_RESIDENTIAL_REQUEST_FOR", ItemIdRecord.class);
    }

    /**
     * Unlike the plain itemId/itemValue tables, this one also has an itemIdValue column. Plain
     * CREATE TABLE expects the table not to exist yet.
     */
    public static void createTable(DatabaseHelper helper) {
        helper.execSql(
                "CREATE TABLE " + "LA311_CONTAINER_RESIDENTIAL_REQUEST_FOR" + " (" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "itemId VARCHAR," +
                        "itemIdValue VARCHAR," +
                        "itemValue VARCHAR" +
                        ");"
        );
    }

    public static void importValues(DatabaseHelper helper, String language)
    {
        try {
            // "en" maps to the folder "sql" and any other code such as "fr" to "sql-fr", joined
            // with the file name below.
            String langCode = Objects.equals(language, "en")?"":("-"+language);
            String sql = "sql"+ langCode + SQL_FILE_CONTAINER_REQUEST_FOR;
            helper.beginTransaction();
            helper.executeAssetScript(sql);
            // Reached only when the script ran without throwing. A failure jumps to the catch,
            // leaving the transaction unmarked before the finally ends it.
            helper.markTransactionSuccessful();

        } catch (Exception e) {
            String TAG = "ContainersRequestForDao";
            Log.e(TAG, "Failed to import container Request For values", e);
        } finally {
            helper.endTransaction();
        }
    }

    /**
     * Yields the first matching record or null, so callers must handle a missing itemId.
     */
    public ItemIdRecord findByItemId(String itemId) {
        List<ItemIdRecord> list = queryWhere(null, "itemId = ?", new String[]{itemId}, null, null, null);
        return list.isEmpty() ? null : list.get(0);
    }

    public List<ItemIdRecord> findAll() {
        return queryAll();
    }
}
