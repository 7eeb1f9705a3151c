/*
 * Holds the container type list in LA311_CONTAINER_TYPE, a flat table of itemId/itemValue pairs
 * with no parent link. createTable must run before importValues, which executes the localized
 * asset script in one transaction. findAll returns every row, and findByItemId looks one row up by
 * its id.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.ValueItem2;

import java.util.List;
import java.util.Objects;

public class ContainerTypeDao extends GenericDao<ValueItem2> {

    private static final String SQL_FILE_CONTAINER_TYPE = "/container_commercial_container_type.sql";

    public ContainerTypeDao() {
        super("LA311_CONTAINER_TYPE", ValueItem2.class);
    }

    public static void createTable(DatabaseHelper databaseHelper) {
        databaseHelper.execSql("CREATE TABLE LA311_CONTAINER_TYPE ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "itemId VARCHAR,"
                + "itemValue VARCHAR);");
    }

    /**
     * With cultureName "en" the script path is sql/container_commercial_container_type.sql; any
     * other name adds a dash and the name to the folder, as in sql-es. Exceptions are logged
     * rather than thrown.
     */
    public static void importValues(DatabaseHelper databaseHelper, String cultureName) {
            try {
                String culture = "";
                if (!Objects.equals(cultureName, "en")) {
                    culture = "-" + cultureName;
                }
                databaseHelper.beginTransaction();
                databaseHelper.executeAssetScript("sql" + culture + SQL_FILE_CONTAINER_TYPE);
                databaseHelper.markTransactionSuccessful();
            } catch (Exception ex) {
                Log.e("ContainerTypeDao", "Failed to import container types", ex);
            } finally {
                databaseHelper.endTransaction();
            }
    }

    /**
     * Returns null when no row has the id, otherwise the first match.
     */
    public ValueItem2 findByItemId(String itemId) {
        List<ValueItem2> lst = queryWhere(null, "itemId = ?", new String[] {itemId}, null, null, null);
        if (lst.isEmpty()) {
            return null;
        }
        return lst.get(0);
    }

    /**
     * No sort order is requested, so rows come back in whatever order the query yields.
     */
    public List<ValueItem2> findAll() {
        return queryAll();
    }

}
