/*
 * Serves the second level of the obstruction pickers. Each option row carries the
 * firstPickerItemId of the first-level choice it belongs to. importValues loads the options for a
 * language, findByFirstPickerItemId lists the options under a chosen first item, and findByItemId
 * resolves a single stored choice. Rows come back as FirstPickerItem through GenericDao.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.FirstPickerItem;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

public class ObstructionSecondPickerDao extends GenericDao<FirstPickerItem>{
    private static final String SQL_FILE_THREE_PICKER_LOCATIONS = "/service_request_obstruction_second_picker_values.sql";

    public ObstructionSecondPickerDao() {
        super("LA311_OBSTRUCTIONS_SECOND_PICKER", FirstPickerItem.class);
    }

    /**
     * IF NOT EXISTS makes repeat calls harmless. id is INTEGER PRIMARY KEY without AUTOINCREMENT,
     * and firstPickerItemId links each row to its parent choice.
     */
    public static void createTable(DatabaseHelper helper) {
        helper.execSql(
                "CREATE TABLE IF NOT EXISTS " + "LA311_OBSTRUCTIONS_SECOND_PICKER" + "(" +
                        "id INTEGER PRIMARY KEY, " +
                        "firstPickerItemId VARCHAR, " +
                        "itemId VARCHAR, " +
                        "itemValue VARCHAR)"
        );
    }

    public static void importValues(DatabaseHelper helper, String language)
    {
        // Opened before the asset path is built and outside the try, so the finally always has a
        // started transaction to end.
        helper.beginTransaction();

        String langCode = Objects.equals(language, "en")?"":("-"+language);
        String sql = "sql"+ langCode + SQL_FILE_THREE_PICKER_LOCATIONS;

        try {
            helper.executeAssetScript(sql);
            helper.markTransactionSuccessful();

        } catch (IOException e) {
            String TAG = "ObstructionSecondPicker";
            Log.e(TAG, "Failed to import Obstruction second picker values", e);
        } finally {
            helper.endTransaction();
        }
    }

    /**
     * First row with this itemId, or null if the id is unknown.
     */
    public FirstPickerItem findByItemId(String itemId) {
        List<FirstPickerItem> list = queryWhere(null, "itemId = ?", new String[]{itemId}, null, null, null);
        return list.isEmpty() ? null : list.get(0);
    }


    /**
     * All options whose parent is the given first-picker id, in the order queryWhere returns them.
     * An unknown id gives an empty list.
     */
    public List<FirstPickerItem> findByFirstPickerItemId(String firstItemId){
        return queryWhere(null,"firstPickerItemId=?", new String[] {firstItemId}, null,null,null);
    }
}
