/*
 * Holds the container damage-location choices in the LA311_CONTAINER_RESIDENTIAL_DAMAGE_ON table
 * and reads them back as SerialItemValue rows. The static createTable and importValues work
 * directly on a DatabaseHelper to build and fill the table from a language-specific SQL asset. The
 * instance finders go through GenericDao using the table name given to the constructor.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.SerialItemValue;

import java.util.List;
import java.util.Objects;

public class ContainerDamageOnDao extends GenericDao<SerialItemValue> {
    /**
     * Only the file name. importValues puts a language-dependent folder in front of it.
     */
    private static final String SQL_FILE_CONTAINER_DAMAGE_ON = "/container_residential_damage_on_values.sql";
    public ContainerDamageOnDao() {
        super("LA311_CONTAINER_RESIDENTIAL_DAMAGE_ON", SerialItemValue.class);
    }

    /**
     * Plain CREATE TABLE without IF NOT EXISTS, so it expects the table to be absent. The id
     * column numbers rows automatically.
     */
    public static void createTable(DatabaseHelper helper) {
        helper.execSql(
                "CREATE TABLE " + "LA311_CONTAINER_RESIDENTIAL_DAMAGE_ON" + " (" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "itemId VARCHAR," +
                        "itemValue VARCHAR" +
                        ");"
        );
    }

    public static void importValues(DatabaseHelper helper, String language)
    {
        try {
            // English uses the base folder and other codes get a dash suffix. "en" gives
            // "sql/container_residential_damage_on_values.sql" and "es" gives
            // "sql-es/container_residential_damage_on_values.sql".
            String langCode = Objects.equals(language, "en")?"":("-"+language);
            String sql = "sql"+ langCode + SQL_FILE_CONTAINER_DAMAGE_ON;
            helper.beginTransaction();
            helper.executeAssetScript(sql);
            // The transaction is marked successful only after the whole script has run. Any
            // Exception skips the mark and is logged, and the finally still ends the transaction.
            helper.markTransactionSuccessful();

        } catch (Exception e) {
            String TAG = "ContainersDamageDao";
            Log.e(TAG, "Failed to import container residential damage on values", e);
        } finally {
            helper.endTransaction();
        }
    }

    /**
     * Returns the first row with this itemId, or null when none matches. Any further duplicates
     * are ignored.
     */
    public SerialItemValue findByItemId(String itemId) {
        List<SerialItemValue> list = queryWhere(null, "itemId = ?", new String[]{itemId}, null, null, null);
        return list.isEmpty() ? null : list.get(0);
    }

    public List<SerialItemValue> findAll() {
        return queryAll();
    }

}
