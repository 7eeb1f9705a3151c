/*
 * Owns the LA311_NEW_CONTAINER_SIZE table: createTable builds it, importData runs a bundled SQL
 * asset picked by language, and two lookups read it by itemId or colorType.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.ContainerColorTypeRecord;

import java.util.List;
import java.util.Objects;

/**
 * New container sizes of a commercial container request, listed by "<color> <container type>".
 */
public class NewContainerSizeDao extends GenericDao<ContainerColorTypeRecord> {
    private static final String SQL_FILE = "/container_commercial_new_container_sizes.sql";

    public NewContainerSizeDao() {
        super("LA311_NEW_CONTAINER_SIZE", ContainerColorTypeRecord.class);
    }

    public static void createTable(DatabaseHelper databaseHelper) {
        databaseHelper.execSql("CREATE TABLE LA311_NEW_CONTAINER_SIZE (id INTEGER PRIMARY KEY AUTOINCREMENT, itemId VARCHAR,itemValue VARCHAR,colorType VARCHAR);");
    }

    public static void importData(DatabaseHelper databaseHelper, String languageId) {
        // English uses the base folder, and any other language adds a suffix. "en" gives
        // sql/container_commercial_new_container_sizes.sql, "es" gives sql-es/... and a null
        // languageId gives sql-null/...
        String localizedFix = (Objects.equals(languageId, "en") ? "" : "-" + languageId);
        try {
            databaseHelper.beginTransaction();
            databaseHelper.executeAssetScript("sql" + localizedFix + SQL_FILE);
            databaseHelper.markTransactionSuccessful();
        } catch (Exception e) {
            Log.e("NewContainerSizeDao", "Failed to import LA311_NEW_CONTAINER_SIZE", e);
        } finally {
            databaseHelper.endTransaction();
        }
    }

    public ContainerColorTypeRecord findByItemId(String itemId) {
        List<ContainerColorTypeRecord> list = queryWhere(null, "itemId = ?", new String[]{itemId}, null, null, null);
        // Returns the first match or null. itemId has no unique constraint, so any further matches
        // are ignored.
        return list.isEmpty() ? null : list.get(0);
    }

    public List<ContainerColorTypeRecord> findByColorType(String colorType) {
        // Returns every row of that color type, in no set order, and an empty list when none
        // match.
        return queryWhere(null, "colorType = ?", new String[]{colorType}, null, null, null);
    }
}
