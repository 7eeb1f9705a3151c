/*
 * Stores the truck complaint types in SANFR_TRUCK_COMPLAINTS_TYPE as PlainItem2 rows. createTable
 * and importValues build and fill the table from a per-language SQL asset. findAll and
 * findByItemId read the rows back through GenericDao.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.PlainItem2;

import java.util.List;
import java.util.Objects;

public class TruckComplaintTypeDao extends GenericDao<PlainItem2>{
    private static final String SQL_FILE_TRUCK_COMPLAINT_TYPES = "/service_request_truck_complaint_type_values.sql";

    public TruckComplaintTypeDao() {
        super("SANFR_TRUCK_COMPLAINTS_TYPE", PlainItem2.class);
    }

    /**
     * Table name and columns are written inline here rather than joined. Plain CREATE TABLE
     * expects no existing table.
     */
    public static void createTable(DatabaseHelper helper) {
        helper.execSql(
                "CREATE TABLE SANFR_TRUCK_COMPLAINTS_TYPE (id INTEGER PRIMARY KEY AUTOINCREMENT, itemId VARCHAR,itemValue VARCHAR);"
        );
    }

    public static void importValues(DatabaseHelper helper, String language)
    {
        try {
            // "en" uses the folder "sql". Other codes, such as "tl", use "sql-tl".
            String langCode = Objects.equals(language, "en")?"":("-"+language);
            String sql = "sql"+ langCode +SQL_FILE_TRUCK_COMPLAINT_TYPES;
            helper.beginTransaction();
            helper.executeAssetScript(sql);
            // Set only after the script has finished. Any Exception skips it and is logged, and
            // the finally always ends the transaction.
            helper.markTransactionSuccessful();

        } catch (Exception e) {
            String TAG = "TruckComplaintTypeDAO";
            Log.e(TAG, "Failed to import truck complaint types", e);
        } finally {
            helper.endTransaction();
        }
    }

    public List<PlainItem2> findAll() {
        return queryAll();
    }

    /**
     * Yields the first type with this itemId, or null if no row has it.
     */
    public PlainItem2 findByItemId(String itemId) {
        List<PlainItem2> list = queryWhere(null, "itemId = ?", new String[]{itemId}, null, null, null);
        return list.isEmpty() ? null : list.get(0);
    }
}
