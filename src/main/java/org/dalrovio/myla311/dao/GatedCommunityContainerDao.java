/*
 * Backs the LA311_COLLECTION_LOCATION_TYPE table with the gated community collection location
 * choices, each an itemId and itemValue. createTable must come first. importValues then runs a
 * language-specific SQL asset inside one transaction, and listAll reads back whatever that asset
 * inserted.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.EqualityItem;

import java.util.List;
import java.util.Objects;

/**
 * DAO for the gated community container collection locations table.
 */
public class GatedCommunityContainerDao extends GenericDao<EqualityItem> {

    /**
     * Script name appended to "sql" or "sql-<language>" to form the asset path.
     */
    private static final String SQL_FILE_CONTAINER_COLLECTION_LOCATION_GATED_COMMUNITY_VALUES
            = "/service_request_container_collection_locations_gated_community.sql";

    public GatedCommunityContainerDao() {
        super("LA311_COLLECTION_LOCATION_TYPE", EqualityItem.class);
    }

    public static void createTable(final DatabaseHelper dbHelper) {
        dbHelper.execSql( "CREATE TABLE LA311_COLLECTION_LOCATION_TYPE (id INTEGER PRIMARY KEY AUTOINCREMENT, itemId VARCHAR, itemValue VARCHAR);" );
    }

    public static void importValues(DatabaseHelper dbHelper, String language) {
        try {
            String assetsPath = "sql";
            // For "en" the path is
            // "sql/service_request_container_collection_locations_gated_community.sql". For "ko"
            // it becomes "sql-ko/…".
            if (!Objects.equals(language, "en")) {
                assetsPath += "-" + language;
            }
            dbHelper.beginTransaction();
            dbHelper.executeAssetScript(
                    assetsPath + SQL_FILE_CONTAINER_COLLECTION_LOCATION_GATED_COMMUNITY_VALUES);
            dbHelper.markTransactionSuccessful();
        }
        catch (Exception e) {
            Log.e("ContainerGatedCommunity",
                    "Failed to import container collection location gated community values", e);
        }
        finally {
            dbHelper.endTransaction();
        }
    }

    /**
     * Returns all stored rows through queryAll, in whatever order that method gives.
     */
    public List<EqualityItem> listAll() {
        return queryAll();
    }
}
