/*
 * Holds the residential container collection locations, each row an itemId and its display
 * itemValue, read from an SQL asset chosen by language. createTable has to run before
 * importValues, which runs the asset script inside one transaction. listAll then returns every
 * stored row through the inherited queryAll.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.IdentifiedItem2;

import java.util.List;
import java.util.Objects;

public class ContainerCollectionLocationDao extends GenericDao<IdentifiedItem2> {

    /**
     * Asset file name, appended to a language folder such as "sql" or "sql-es".
     */
    private static final String SQL_FILE_COLLECTION_LOCATION_VALUES =
            "/container_residential_collection_locations.sql";

    public ContainerCollectionLocationDao() {
        super("LA311_CONTAINER_COLLECTION_LOCATION", IdentifiedItem2.class);
    }

    public static void createTable(DatabaseHelper dbHelper) {
        dbHelper.execSql("CREATE TABLE LA311_CONTAINER_COLLECTION_LOCATION (id INTEGER PRIMARY KEY AUTOINCREMENT, itemId VARCHAR, itemValue VARCHAR);");
    }

    public static void importValues(DatabaseHelper dbHelper, String language) {
        try {
            String assetsPath = "sql";
            // English reads from the plain "sql" folder. Any other code adds a suffix, so "es"
            // resolves to "sql-es/container_residential_collection_locations.sql".
            if (!Objects.equals(language, "en")) {
                assetsPath += "-" + language;
            }
            dbHelper.beginTransaction();
            dbHelper.executeAssetScript(assetsPath + SQL_FILE_COLLECTION_LOCATION_VALUES);
            dbHelper.markTransactionSuccessful();
        }
        catch (Exception e) {
            Log.e("ContainerLocation",
                    "Failed to import container residential collection location values", e);
        }
        finally {
            dbHelper.endTransaction();
        }
    }

    public List<IdentifiedItem2> listAll() {
        return queryAll();
    }
}
