/*
 * Keeps container service sub-type values in LA311_CONTAINER_SERVICE_SUB_TYPE, with each row tied
 * to a request-for value through parentRequestForType. createTable makes the table, and
 * importValues loads a language-specific asset script into it inside one transaction.
 * findByParentRequestForType gives the sub-types for one request-for choice, sorted by itemValue,
 * and findByItemId resolves a single stored id.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.ParentRequestItem;

import java.util.List;
import java.util.Objects;

public class ContainerServiceSubTypeDao extends GenericDao<ParentRequestItem> {

    private static final String SQL_FILE_CONTAINER_SERVICE_SUB_TYPE =
            "/container_commercial_service_sub_type_values.sql";

    public ContainerServiceSubTypeDao() {
        super("LA311_CONTAINER_SERVICE_SUB_TYPE", ParentRequestItem.class);
    }

    public static void createTable(DatabaseHelper databaseHelper) {
        databaseHelper.execSql("CREATE TABLE LA311_CONTAINER_SERVICE_SUB_TYPE("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "itemId VARCHAR,"
                + "itemValue VARCHAR,"
                + "parentRequestForType VARCHAR);");
    }

    /**
     * A culture other than "en", such as "fr", is added after the sql prefix, giving
     * sql-fr/container_commercial_service_sub_type_values.sql. Failures are only logged, so the
     * caller sees no error and the table may stay empty.
     */
    public static void importValues(DatabaseHelper databaseHelper, String cultureName) {
        try {
            String culture = "";
            if (!Objects.equals(cultureName, "en")) {
                culture = "-" + cultureName;
            }
            databaseHelper.beginTransaction();
            databaseHelper.executeAssetScript("sql" + culture + SQL_FILE_CONTAINER_SERVICE_SUB_TYPE);
            databaseHelper.markTransactionSuccessful();
        } catch (Exception ex) {
            Log.e("ContainerServiceSubType", "Failed to import container service sub type", ex);
        } finally {
            databaseHelper.endTransaction();
        }
    }

    /**
     * If several rows share the id, only the first one returned is used; no match yields null.
     */
    public ParentRequestItem findByItemId(String itemId) {
        List<ParentRequestItem> lst = queryWhere(null, "itemId = ?", new String[] {itemId}, null, null, null);
        if (lst.isEmpty()) {
            return null;
        }
        return lst.get(0);
    }

    public List<ParentRequestItem> findByParentRequestForType(String parentRequestForType) {
        return queryWhere(null, "parentRequestForType = ?", new String[] {parentRequestForType}, null, null, "itemValue");
    }

}
