/*
 * Stores residential container sizes, each with itemId, itemValue, containerName and parentName,
 * loaded from an SQL asset chosen by language. createTable builds the schema and importValues
 * fills it inside one transaction. After that, findByItemId picks out a single size, and
 * findByParentName returns every size grouped under one parent name.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.ContainerItem2;

import java.util.List;
import java.util.Objects;

public class ContainerSizeDao extends GenericDao<ContainerItem2> {

    /**
     * File name joined to the language folder when importing.
     */
    private static final String SQL_FILE_CONTAINER_SIZE =
            "/container_residential_container_sizes.sql";

    public ContainerSizeDao() {
        super("LA311_CONTAINER_SIZES", ContainerItem2.class);
    }

    public static void createTable(DatabaseHelper dbHelper) {
        dbHelper.execSql("CREATE TABLE LA311_CONTAINER_SIZES (id INTEGER PRIMARY KEY AUTOINCREMENT, itemId VARCHAR,itemValue VARCHAR,containerName VARCHAR,parentName VARCHAR);");
    }

    public static void importValues(DatabaseHelper dbHelper, String language) {
        try {
            String assetsPath = "sql";
            // "en" keeps the "sql" folder. Another code such as "fr" gives
            // "sql-fr/container_residential_container_sizes.sql".
            if (!Objects.equals(language, "en")) {
                assetsPath += "-" + language;
            }
            dbHelper.beginTransaction();
            dbHelper.executeAssetScript(assetsPath + SQL_FILE_CONTAINER_SIZE);
            dbHelper.markTransactionSuccessful();
        }
        catch (Exception e) {
            Log.e("ContainerSizesDao", "Failed to import container residential sizes", e);
        }
        finally {
            dbHelper.endTransaction();
        }
    }

    /**
     * Returns the first row whose itemId matches, or null when none does. No ordering is passed,
     * so if an id appears twice, the query alone decides which row comes back.
     */
    public ContainerItem2 findByItemId(String itemId) {
        List<ContainerItem2> sizes = queryWhere(null, "itemId = ?",
                new String[]{itemId}, null, null, null);
        return sizes.isEmpty() ? null : sizes.get(0);
    }

    /**
     * Returns all sizes whose parentName equals the argument, as an empty list when none match. It
     * calls queryWithMode instead of queryWhere and passes no ordering.
     */
    public List<ContainerItem2> findByParentName(String parentName) {
        return queryWithMode(-1, null, "parentName=?",
                new String[]{parentName}, null, null, null);
    }
}
