/*
 * Keeps the container request-for picker values in the LA311_CONTAINER_REQUEST_FOR table.
 * createTable builds the table, importValues fills it from a language-specific asset SQL script,
 * and the finders read the rows back. Rows with an empty parentContainerType are the top-level
 * choices that findAll returns. findByParentContainerType returns the rows linked to one container
 * type, and both lists are sorted by itemValue. The table must exist before importValues runs.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.ContainerItem;

import java.util.List;
import java.util.Objects;

public class ContainerRequestForDao extends GenericDao<ContainerItem> {

    private static final String SQL_FILE_CONTAINER_REQUEST_FOR = "/container_commercial_request_for_values.sql";

    public ContainerRequestForDao() {
        super("LA311_CONTAINER_REQUEST_FOR", ContainerItem.class);
    }

    public static void createTable(DatabaseHelper databaseHelper) {
        databaseHelper.execSql("CREATE TABLE LA311_CONTAINER_REQUEST_FOR ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "itemId VARCHAR,"
                + "itemValue VARCHAR,"
                + "parentContainerType VARCHAR);");
    }

    /**
     * Builds the script path from the culture: "en" gives
     * sql/container_commercial_request_for_values.sql and "es" gives
     * sql-es/container_commercial_request_for_values.sql. Any exception is logged and swallowed,
     * and endTransaction runs in finally either way.
     */
    public static void importValues(DatabaseHelper databaseHelper, String cultureName) {
        try {
            String culture = "";
            if (!Objects.equals(cultureName, "en")) {
                culture = "-" + cultureName;
            }
            databaseHelper.beginTransaction();
            databaseHelper.executeAssetScript("sql" + culture + SQL_FILE_CONTAINER_REQUEST_FOR);
            databaseHelper.markTransactionSuccessful();
        } catch (Exception ex) {
            Log.e("ContainerRequestForDao", "Failed to import container Request For values", ex);
        } finally {
            databaseHelper.endTransaction();
        }
    }

    public List<ContainerItem> findAll() {
        return queryWhere(null, "parentContainerType = ?", new String[] {""}, null, null, "itemValue");
    }

    /**
     * Returns the first row whose itemId matches, or null when none does.
     */
    public ContainerItem findByItemId(String itemId) {
        List<ContainerItem> lst = queryWhere(null, "itemId = ?", new String[] {itemId}, null, null, null);
        if (lst.isEmpty()) {
            return null;
        }
        return lst.get(0);
    }

    public List<ContainerItem> findByParentContainerType(String parentContainerType) {
        return queryWhere(null, "parentContainerType = ?", new String[] {parentContainerType}, null, null, "itemValue");
    }

}
