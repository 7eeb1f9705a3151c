/*
 * Keeps the user's own service requests in my_service_request, keyed by a text id and also
 * carrying a number, type, address, dates, status, image URL and category. findByStatus lists
 * requests newest-updated first. deleteRequests refreshes stored requests by deleting rows whose
 * number matches an incoming request and then inserting all the incoming ones in one transaction.
 * clearAll empties the table.
 */
package org.dalrovio.myla311.dao;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.ServiceRequest;

import java.util.List;

/**
 * Service request entity DAO class.
 */
public class ServiceRequestDao extends GenericDao<ServiceRequest> {

    public ServiceRequestDao() {
        super("my_service_request", ServiceRequest.class);
    }

    /**
     * Unlike the lookup tables, id here is a VARCHAR primary key with no autoincrement, so each
     * inserted row needs its own id.
     */
    public static void createTable(DatabaseHelper dbHelper) {
        dbHelper.execSql("CREATE TABLE my_service_request (id VARCHAR PRIMARY KEY, number VARCHAR, type VARCHAR, address VARCHAR, created_date DATETIME, updated_date DATETIME, status VARCHAR, image_url TEXT,category VARCHAR);");

    }

    /**
     * Removes every stored request through the inherited deleteAll.
     */
    public void clearAll() {
        deleteAll();
    }

    /**
     * Sorting by "updated_date DESC" puts the most recently updated requests first.
     */
    public List<ServiceRequest> findByStatus(String status) {
        return queryWithMode(-1, null,
                "status = ?",
                new String[]{status}, null, null,
                "updated_date DESC");
    }

    /**
     * Removes stored requests having the same numbers as the given ones, then stores the given requests.
     */
    public void deleteRequests(List<ServiceRequest> requests) {
        // Returning early avoids building "IN ()", which SQLite rejects. It also avoids reading
        // requests.get(0) from an empty list.
        if (requests.isEmpty()) {
            return;
        }
        // Builds one placeholder per request and binds the numbers separately. For three requests
        // the result is "DELETE FROM my_service_request WHERE number IN (?,?,?)", with whereArgs
        // holding the three numbers in list order.
        StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM ")
                .append("my_service_request")
                .append(" WHERE ")
                .append("number")
                .append(" IN (");
        int size = requests.size();
        String[] whereArgs = new String[size];
        sb.append("?");
        whereArgs[0] = requests.get(0).getSrNumber();
        // The first "?" is written before the loop, so each later one gets a leading comma and no
        // trailing comma is left.
        for (int i = 1; i < size; i++) {
            sb.append(",?");
            whereArgs[i] = requests.get(i).getSrNumber();
        }
        sb.append(")");
        // The delete and insertAll share one transaction, which is marked successful only after
        // both return. An exception skips the mark and reaches the caller after endTransaction.
        try {
            databaseHelper.beginTransaction();
            databaseHelper.getDatabase().execSQL(sb.toString(), whereArgs);
            insertAll(requests);
            databaseHelper.markTransactionSuccessful();
        } finally {
            databaseHelper.endTransaction();
        }
    }


}
