/*
 * Stores every service request type with its numeric groupId, department, id and name, loaded from
 * a language-specific asset script. Lookups turn a ServiceRequestType value into its string form
 * to match the serviceRequestId column. They return single records, lists for one group, or
 * records for a batch of ids.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.ServiceRequest2;
import org.dalrovio.myla311.servicerequest.ServiceRequestType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class ServiceRequestTypeDao extends GenericDao<ServiceRequest2> {
    private static final String SQL_FILE_SR_TYPES = "/service_request_types.sql";

    public ServiceRequestTypeDao() {
        super("sr_type_list_all", ServiceRequest2.class);
    }

    /**
     * groupId is an INTEGER column. findByGroupId matches it against the string form of a Long.
     */
    public static void createTable(DatabaseHelper db) {
        db.execSql("CREATE TABLE sr_type_list_all ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "groupId INTEGER, "
                + "department VARCHAR, "
                + "serviceRequestId VARCHAR, "
                + "serviceRequestName VARCHAR"
                + ");");
    }

    /**
     * The transaction is started inside the try, and the finally block ends it whether or not the
     * script ran.
     */
    public static void importSqlFile(DatabaseHelper db, String lang) {
        try {
            db.beginTransaction();
            String langSuffix = Objects.equals(lang, "en") ? "" : "-" + lang;
            db.executeAssetScript("sql" + langSuffix + SQL_FILE_SR_TYPES);
            db.markTransactionSuccessful();
        } catch(Exception e) {
            Log.e("SRTypeDao", "Failed to import default service request types", e);
        } finally {
            db.endTransaction();
        }
    }


    public List<ServiceRequest2> findAll() {
        return queryAll();
    }

    /**
     * The result is the matched record's toString(), not a named field. defaultName is returned
     * only when no row has this serviceRequestId.
     */
    public String findServiceRequestName(String serviceRequestId, String defaultName) {
        List<ServiceRequest2> list = queryWhere(
                null,
                "serviceRequestId = ?",
                new String[]{serviceRequestId},
                null,
                null,
                null
        );
        return list.isEmpty() ? defaultName : list.get(0).toString();
    }

    /**
     * The query is limited to one row, so only the first match is used. The column is matched
     * against the enum's toString() value.
     */
    public ServiceRequest2 findByServiceRequestId(ServiceRequestType serviceRequestType) {
        List<ServiceRequest2> list = queryWithLimit(
                null,
                "serviceRequestId = ?",
                new String[]{serviceRequestType.toString()},
                null,
                null,
                null,
                "1"
        );
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * groupId must not be null, because the comparison with 1L unboxes it. Rows come back ordered
     * by serviceRequestName from the query itself.
     */
    public List<ServiceRequest2> findByGroupId(Long groupId) {
        List<ServiceRequest2> list =  queryWhere(
                null,
                "groupId = ?",
                new String[]{String.valueOf(groupId)},
                null,
                null,
                "serviceRequestName"
        );

        /** Ensure Emergency Animal Services is last item in list */
        if (groupId == 1L) {
            // Only group 1 is sorted again, and this sort sends any type whose id contains
            // EMERGENCY_ANIMAL_SERVICES to the end. Every other type keeps the same name order the
            // query gave it.
            Collections.sort(list, new Comparator<ServiceRequest2>() {
                @Override
                public int compare(ServiceRequest2 o1, ServiceRequest2 o2) {
                    if (o1.getServiceRequestId().name().contains("EMERGENCY_ANIMAL_SERVICES")) {
                        return 1;
                    }
                    if (o2.getServiceRequestId().name().contains("EMERGENCY_ANIMAL_SERVICES")) {
                        return -1;
                    }

                    return o1.getServiceRequestName().compareTo(o2.getServiceRequestName());
                }
            });
        }

        return list;
    }

    /**
     * Runs one limited query per id inside a single transaction. The results follow the input
     * order, null ids are skipped, and ids with no row add nothing. Repeated ids add repeated
     * records, so [A, null, A] gives two copies of A's row.
     */
    public List<ServiceRequest2> findByServiceRequestIds(List<ServiceRequestType> serviceRequestIds) {
        List<ServiceRequest2> result = new ArrayList<>();

        try {
            databaseHelper.beginTransaction();
            for (ServiceRequestType serviceRequestId: serviceRequestIds) {
                if (serviceRequestId == null) {
                    continue;
                }
                result.addAll(queryWithLimit(
                        null,
                        "serviceRequestId = ?",
                        new String[]{serviceRequestId.toString()},
                        null, null, null, "1"
                ));
            }
            // This is reached only if every query succeeded. A thrown exception skips it but still
            // ends the transaction in the finally block.
            databaseHelper.markTransactionSuccessful();
        } finally {
            databaseHelper.endTransaction();
        }

        return result;
    }

}
