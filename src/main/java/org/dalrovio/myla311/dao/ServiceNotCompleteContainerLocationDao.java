/*
 * Stores the container-location choices for the service-not-complete request, each row tagged with
 * the containerType it applies to. Rows are returned as ContainerTypeItem. Static methods create
 * and fill the table from a language-specific SQL asset. findByContainerType narrows the choices
 * to one container, and findByItemId resolves a single stored value.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.AddressContainerItem;
import org.dalrovio.myla311.model2.ContainerTypeItem;

import java.util.List;
import java.util.Objects;

public class ServiceNotCompleteContainerLocationDao extends GenericDao<ContainerTypeItem> {
    private static final String SQL_FILE_SERVICE_NOT_COMPLETE_LOCATION = "/service_request_service_not_complete_container_location.sql";

    public ServiceNotCompleteContainerLocationDao() {
        super("LA311_SERVICE_NOT_COMPLETE_CONTAINER_LOCATION", ContainerTypeItem.class);
    }

    /**
     * Plain CREATE TABLE expects no existing table. The containerType column holds the item id of
     * the container that each location row applies to.
     */
    public static void createTable(DatabaseHelper helper) {
        helper.execSql(
                "CREATE TABLE " + "LA311_SERVICE_NOT_COMPLETE_CONTAINER_LOCATION" + " (" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "itemId VARCHAR," +
                        "itemValue VARCHAR," +
                        "containerType VARCHAR" +
                        ");"
        );
    }

    public static void importValues(DatabaseHelper helper, String language)
    {
        try {
            String langCode = Objects.equals(language, "en")?"":("-"+language);
            // With language "en" the asset is
            // "sql/service_request_service_not_complete_container_location.sql". With "zh" it is
            // read from "sql-zh".
            String sql = "sql"+ langCode + SQL_FILE_SERVICE_NOT_COMPLETE_LOCATION;
            helper.beginTransaction();
            helper.executeAssetScript(sql);
            // Marked successful only once the script has run. On any Exception the log entry is
            // written and the finally closes the transaction without the mark.
            helper.markTransactionSuccessful();

        } catch (Exception e) {
            String TAG = "SNCLocationDao";
            Log.e(TAG, "Failed to import locations", e);
        } finally {
            helper.endTransaction();
        }
    }

    /**
     * Matches the containerType column against the given item's getItemId(), so the argument must
     * be a non-null AddressContainerItem. No match returns an empty list.
     */
    public List<ContainerTypeItem> findByContainerType(AddressContainerItem containerType) {
        return queryWhere(null, "containerType = ?", new String[]{containerType.getItemId()}, null, null, null);
    }

    /**
     * Returns the first row carrying this itemId, or null.
     */
    public ContainerTypeItem findByItemId(String itemId) {
        List<ContainerTypeItem> list = queryWhere(null, "itemId = ?", new String[]{itemId}, null, null, null);
        return list.isEmpty() ? null : list.get(0);
    }
}
