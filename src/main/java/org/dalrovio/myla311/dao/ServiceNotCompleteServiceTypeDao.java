/*
 * Holds the service types for the service-not-complete request in
 * LA311_SERVICE_NOT_COMPLETE_SERVICE_TYPES as NamedItem3 rows. createTable and importValues build
 * and fill the table from a per-language SQL asset. The two finders look a row up either by its
 * itemId or by its itemValue text.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.NamedItem3;
import org.dalrovio.myla311.utils.StringUtils;

import java.util.List;
import java.util.Objects;

public class ServiceNotCompleteServiceTypeDao extends GenericDao<NamedItem3> {
    private static final String SQL_FILE_SERVICE_NOT_COMPLETE_SERVICE_TYPE = "/service_request_service_not_complete_service_types.sql";

    public ServiceNotCompleteServiceTypeDao(){
        super("LA311_SERVICE_NOT_COMPLETE_SERVICE_TYPES",NamedItem3.class);
    }

    /**
     * Plain CREATE TABLE, so it expects the table not to exist. Each row has an automatic id, an
     * itemId, and its itemValue.
     */
    public static void createTable(DatabaseHelper helper){
        helper.execSql(
                "CREATE TABLE "+ "LA311_SERVICE_NOT_COMPLETE_SERVICE_TYPES"+ " (" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "itemId VARCHAR," +
                        "itemValue VARCHAR" +
                        ");"
        );
    }

    public static void importValues(DatabaseHelper helper, String language)
    {
        try {
            // "en" selects "sql/service_request_service_not_complete_service_types.sql". Another
            // code such as "hy" selects the same file under "sql-hy".
            String langCode = Objects.equals(language, "en")?"":("-"+language);
            String sql = "sql"+ langCode + SQL_FILE_SERVICE_NOT_COMPLETE_SERVICE_TYPE;
            helper.beginTransaction();
            helper.executeAssetScript(sql);
            // The success mark follows the script, so any Exception on the way skips it. The error
            // is logged and the finally ends the transaction.
            helper.markTransactionSuccessful();

        } catch (Exception e) {
            String TAG = "SNCServiceTypeDAo";
            Log.e(TAG, "Failed to import service not complete service types", e);
        } finally {
            helper.endTransaction();
        }
    }

    /**
     * Returns null when StringUtils.isEmptyList reports the result empty, otherwise the first row.
     */
    public NamedItem3 findByItemId(String itemId){
        List<NamedItem3>list= queryWhere(null, "itemId = ?", new String[]{itemId}, null, null, null);
        return StringUtils.isEmptyList(list)?null:list.get(0);
    }
    /**
     * Reverse lookup by itemValue, the stored text column. It takes the first row when several
     * share the same value.
     */
    public NamedItem3 findByItemValue(String itemValue){
        List<NamedItem3>list= queryWhere(null, "itemValue = ?", new String[]{itemValue}, null, null, null);
        return StringUtils.isEmptyList(list)?null:list.get(0);
    }

}
