/*
 * Keeps the reasons a service was not completed, with each row tagged by containerType, an
 * optional serviceRequestType, and an otherRequired flag, read back as ContainerOtherItem.
 * importValues loads one language's rows in a transaction. The finders filter reasons by container
 * alone, or by container together with the kind of service request.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.servicerequest.ServiceRequestType;
import org.dalrovio.myla311.model2.AddressContainerItem;
import org.dalrovio.myla311.model2.ContainerOtherItem;

import java.util.List;
import java.util.Objects;

public class ServiceNotCompleteReasonDao extends GenericDao<ContainerOtherItem> {
    private static final String SQL_FILE_SERVICE_NOT_COMPLETE_REASON = "/service_request_service_not_complete_reasons.sql";

    public ServiceNotCompleteReasonDao() {
        super("LA311_SERVICE_NOT_COMPLETE_REASONS", ContainerOtherItem.class);
    }

    public static void createTable(DatabaseHelper helper) {
        // Plain CREATE TABLE expects the table to be absent. serviceRequestType may be NULL, which
        // findByContainerAndServiceType relies on to tell general reasons from container-request
        // ones.
        helper.execSql(
                "CREATE TABLE " + "LA311_SERVICE_NOT_COMPLETE_REASONS" + " (" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "itemId VARCHAR," +
                        "itemValue VARCHAR," +
                        "containerType VARCHAR," +
                        "serviceRequestType VARCHAR,"+
                        "otherRequired INTEGER" +
                        ");"
        );
    }

    public static void importValues(DatabaseHelper helper, String language)
    {
        try {
            String langCode = Objects.equals(language, "en")?"":("-"+language);
            // For "en" the path is "sql/service_request_service_not_complete_reasons.sql". For
            // "vi" the folder is "sql-vi".
            String sql = "sql"+ langCode + SQL_FILE_SERVICE_NOT_COMPLETE_REASON;
            helper.beginTransaction();
            helper.executeAssetScript(sql);
            // Only reached when the script completes. A failure logs and leaves the transaction
            // unmarked before the finally ends it.
            helper.markTransactionSuccessful();

        } catch (Exception e) {
            String TAG = "SNCReasonDao";
            Log.e(TAG, "Failed to import service not complete reason", e);
        } finally {
            helper.endTransaction();
        }
    }

    /**
     * Filters on the given item's getItemId() only, ignoring serviceRequestType, so both general
     * and container-request reasons are returned.
     */
    public List<ContainerOtherItem> findByContainerType(AddressContainerItem containerType) {
        return queryWhere(null, "containerType = ?", new String[]{containerType.getItemId()}, null, null, null);
    }


    /**
     * Two cases. When serviceType equals the CONTAINERS string, it returns rows matching both the
     * container and that service type. For any other serviceType it returns rows for the container
     * whose serviceRequestType is NULL, and the serviceType value itself is not used in that
     * query.
     */
    public List<ContainerOtherItem> findByContainerAndServiceType(String containerType,String serviceType){
        List<ContainerOtherItem>items;
        if(serviceType.equals(ServiceRequestType.CONTAINERS.getAsString())) {
            items = queryWhere(null, "containerType = ? AND serviceRequestType = ?", new String[]{containerType,serviceType}, null, null, null);
        } else {
            items = queryWhere(null, "containerType = ? AND serviceRequestType IS NULL", new String[]{containerType}, null, null, null);
        }
        return items;
    }

    /**
     * First reason with this itemId, or null if none.
     */
    public ContainerOtherItem findByItemId(String itemId) {
        List<ContainerOtherItem> list = queryWhere(null, "itemId = ?", new String[]{itemId}, null, null, null);
        return list.isEmpty() ? null : list.get(0);
    }
}
