/*
 * Keeps the residential container types as itemId and itemValue pairs, read from an SQL asset in
 * the user's language. createTable creates the table, importValues runs the asset script inside
 * one transaction, and listAll returns the stored rows.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.SerializableItem2;

import java.util.List;
import java.util.Objects;

public class ContainerTypeDao2 extends GenericDao<SerializableItem2> {

    /**
     * Name of the asset script, prefixed by the chosen language folder.
     */
    private static final String SQL_FILE_CONTAINER_TYPE =
            "/container_residential_container_type.sql";

    public ContainerTypeDao2() {
        super("LA311_RESIDENTIAL_CONTAINER_TYPE", SerializableItem2.class);
    }

    public static void createTable(DatabaseHelper dbHelper) {
        dbHelper.execSql("CREATE TABLE LA311_RESIDENTIAL_CONTAINER_TYPE (id INTEGER PRIMARY KEY AUTOINCREMENT, itemId VARCHAR,itemValue VARCHAR);");
    }

    public static void importValues(DatabaseHelper dbHelper, String language) {
        try {
            String assetsPath = "sql";
            // Only "en" uses "sql" unchanged. For example, "zh" yields
            // "sql-zh/container_residential_container_type.sql".
            if (!Objects.equals(language, "en")) {
                assetsPath += "-" + language;
            }
            dbHelper.beginTransaction();
            dbHelper.executeAssetScript(assetsPath + SQL_FILE_CONTAINER_TYPE);
            dbHelper.markTransactionSuccessful();
        }
        catch (Exception e) {
            Log.e("ContainerTypeDao",
                    "Failed to import container residential container types", e);
        }
        finally {
            dbHelper.endTransaction();
        }
    }

    /**
     * Returns every row of LA311_RESIDENTIAL_CONTAINER_TYPE through the inherited queryAll.
     */
    public List<SerializableItem2> listAll() {
        return queryAll();
    }
}
