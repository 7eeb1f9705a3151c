package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.ServiceRequest2;

import java.util.List;
import java.util.Objects;

/**
 * The five most requested service request types, shown first on the request type list. Seeded from
 * an asset script and replaced by saveTopFive when the server sends a newer list.
 */
public class TopFiveSrTypeDao extends GenericDao<ServiceRequest2> {
    private static final String SQL_FILE_TOP_FIVE_SR_TYPES = "/service_request_top_five_types.sql";

    public TopFiveSrTypeDao() {
        super("top_five_sr_types", ServiceRequest2.class);
    }

    public static void createTable(DatabaseHelper db) {
        db.execSql("CREATE TABLE top_five_sr_types ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "groupId INTEGER, "
                + "department VARCHAR, "
                + "serviceRequestId VARCHAR, "
                + "serviceRequestName VARCHAR"
                + ");");
    }

    /**
     * The folder is "sql/" for "en" and "sql-" plus the id otherwise, for example "sql-es/".
     * Exceptions, including one from building the path, are logged and not rethrown.
     */
    public static void importData(DatabaseHelper db, String lang) {
        try {
            db.beginTransaction();
            String langSuffix = Objects.equals(lang, "en") ? "" : "-" + lang;
            db.executeAssetScript("sql" + langSuffix + SQL_FILE_TOP_FIVE_SR_TYPES);
            // Skipped when the script throws, so the seed is not marked successful.
            db.markTransactionSuccessful();
        } catch (Exception e) {
            Log.e("TopFiveSrTypeDao", "Failed to import top five service request types", e);
        } finally {
            db.endTransaction();
        }
    }

    public List<ServiceRequest2> getServiceRequestTypes() {
        return queryAll();
    }

    /**
     * Replaces the stored list in one transaction, so a failed insert keeps the old list.
     */
    public void saveTopFive(List<ServiceRequest2> serviceRequestTypes) {
        // There is no catch here, so an exception reaches the caller after endTransaction has run.
        // An empty list leaves the table empty.
        try {
            databaseHelper.beginTransaction();
            // Runs inside the transaction so the delete and the inserts succeed or end together.
            deleteAll();
            for (ServiceRequest2 serviceRequestType : serviceRequestTypes) {
                insert(serviceRequestType);
            }
            databaseHelper.markTransactionSuccessful();
        } finally {
            databaseHelper.endTransaction();
        }
    }
}
