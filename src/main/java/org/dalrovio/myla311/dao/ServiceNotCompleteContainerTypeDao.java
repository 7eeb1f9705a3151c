/*
 * Lists the container types for reports of service that was not completed. Each row carries
 * itemId, itemValue, containerType, containerTypeValue and addressType, and is loaded from a
 * language-specific SQL asset. createTable and importValues prepare the table. The finders then
 * filter it three ways: every row for one addressType, or a single row by itemId or by
 * containerType.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.AddressContainerItem;

import java.util.List;
import java.util.Objects;

public class ServiceNotCompleteContainerTypeDao extends GenericDao<AddressContainerItem> {

    /**
     * Asset script name, prefixed by "sql" or "sql-<language>".
     */
    private static final String SQL_FILE_CONTAINER_TYPE =
            "/service_request_service_not_complete_container_types.sql";

    public ServiceNotCompleteContainerTypeDao() {
        super("LA311_SERVICE_NOT_COMPLETE_CONTAINER_TYPES", AddressContainerItem.class);
    }

    public static void createTable(DatabaseHelper dbHelper) {
        dbHelper.execSql("CREATE TABLE LA311_SERVICE_NOT_COMPLETE_CONTAINER_TYPES (id INTEGER PRIMARY KEY AUTOINCREMENT, itemId VARCHAR,itemValue VARCHAR,containerType VARCHAR,containerTypeValue VARCHAR,addressType VARCHAR);");
    }

    public static void importValues(DatabaseHelper dbHelper, String language) {
        try {
            String assetsPath = "sql";
            // Only "en" skips the suffix. For example, "ja" resolves to
            // "sql-ja/service_request_service_not_complete_container_types.sql".
            if (!Objects.equals(language, "en")) {
                assetsPath += "-" + language;
            }
            dbHelper.beginTransaction();
            dbHelper.executeAssetScript(assetsPath + SQL_FILE_CONTAINER_TYPE);
            dbHelper.markTransactionSuccessful();
        }
        catch (Exception e) {
            Log.e("SNCContainerTypeDao", "Failed to import container types", e);
        }
        finally {
            dbHelper.endTransaction();
        }
    }

    /**
     * Returns every row for the given addressType, as an empty list when there is none.
     */
    public List<AddressContainerItem> findByAddressType(String addressType) {
        return queryWhere(null, "addressType = ?",
                new String[]{addressType}, null, null, null);
    }

    /**
     * Returns one row by itemId, or null when nothing matches.
     */
    public AddressContainerItem findByItemId(String itemId) {
        List<AddressContainerItem> records = queryWhere(null, "itemId = ?",
                new String[]{itemId}, null, null, null);
        return records.isEmpty() ? null : records.get(0);
    }

    /**
     * Returns only the first row with this containerType, or null. Unlike findByAddressType, any
     * further matches are dropped.
     */
    public AddressContainerItem findByContainerType(String containerType) {
        List<AddressContainerItem> records = queryWhere(null, "containerType = ?",
                new String[]{containerType}, null, null, null);
        return records.isEmpty() ? null : records.get(0);
    }
}
