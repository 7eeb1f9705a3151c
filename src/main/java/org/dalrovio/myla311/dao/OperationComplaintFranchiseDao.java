/*
 * Holds the franchise choices for operation complaints in LA311_OPERATION_COMPLAINT_FRANCHISE as
 * IdItem2 rows. createTable and importValues build and fill the table from a per-language SQL
 * asset. findAll and findByItemId read it back through GenericDao.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.IdItem2;

import java.util.List;
import java.util.Objects;

public class OperationComplaintFranchiseDao extends GenericDao<IdItem2> {

    private static final String SQL_FILE_OPERATION_COMPLAINT_FRANCHISE_TYPES = "/service_request_operation_complaint_franchise_values.sql";

    public OperationComplaintFranchiseDao() {
        super("LA311_OPERATION_COMPLAINT_FRANCHISE", IdItem2.class);
    }

    /**
     * Plain CREATE TABLE, so it expects the table not to exist. Rows get an automatic id plus
     * itemId and itemValue.
     */
    public static void createTable(DatabaseHelper helper) {
        helper.execSql(
                "CREATE TABLE " + "LA311_OPERATION_COMPLAINT_FRANCHISE" + " (" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "itemId VARCHAR," +
                        "itemValue VARCHAR" +
                        ");"
        );
    }

    public static void importValues(DatabaseHelper helper, String language)
    {
        try {
            // English keeps the base "sql" folder and any other language adds "-" and its code,
            // for example "sql-ko".
            String langCode = Objects.equals(language, "en")?"":("-"+language);
            String sql = "sql"+ langCode + SQL_FILE_OPERATION_COMPLAINT_FRANCHISE_TYPES;
            helper.beginTransaction();
            helper.executeAssetScript(sql);
            // Runs only if the script finished. Any Exception skips it, is logged, and the finally
            // ends the transaction unmarked.
            helper.markTransactionSuccessful();

        } catch (Exception e) {
            String TAG = "OperationComplaintFRDao";
            Log.e(TAG, "Failed to import operation complaint franchise types", e);
        }  finally {
            helper.endTransaction();
        }
    }

    public List<IdItem2> findAll() {
        return queryAll();
    }

    /**
     * Returns the first row with the itemId, or null when absent. Later duplicates are not
     * reachable here.
     */
    public IdItem2 findByItemId(String itemId) {
        List<IdItem2> list = queryWhere(null, "itemId = ?", new String[]{itemId}, null, null, null);
        return list.isEmpty() ? null : list.get(0);
    }
}
