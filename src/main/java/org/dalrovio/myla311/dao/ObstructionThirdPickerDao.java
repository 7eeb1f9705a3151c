/*
 * Serves the third level of the obstruction pickers. Each row names both the first and second
 * picker item it sits under, plus an otherRequired flag, and is read back as FirstPickerOtherItem.
 * importValues loads one language's rows in a transaction. findByFirstAndSecondPicker lists the
 * options for a chosen pair, and findByItemId looks one up directly.
 */
package org.dalrovio.myla311.dao;

import android.annotation.SuppressLint;
import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.FirstPickerOtherItem;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

public class ObstructionThirdPickerDao extends GenericDao<FirstPickerOtherItem> {
    private static final String SQL_FILE_THREE_PICKER_COLLECTION_DAY = "/service_request_obstruction_third_picker_values.sql";

    public ObstructionThirdPickerDao() {
        super("LA311_OBSTRUCTIONS_THIRD_PICKER", FirstPickerOtherItem.class);
    }

    /**
     * Plain CREATE TABLE, so it expects no existing table. otherRequired is declared BOOLEAN
     * alongside the two parent id columns.
     */
    public static void createTable(DatabaseHelper helper) {
        // Create Table
        helper.execSql(
                "CREATE TABLE " + "LA311_OBSTRUCTIONS_THIRD_PICKER" + "(" +
                        "id INTEGER PRIMARY KEY, " +
                        "firstPickerItemId VARCHAR, " +
                        "secondPickerItemId VARCHAR, " +
                        "itemId VARCHAR, " +
                        "itemValue VARCHAR, " +
                        "otherRequired BOOLEAN)"
        );
    }

    /**
     * Silences the lint check on log tag length for the Log.e call below.
     */
    @SuppressLint("LongLogTag")
    public static void importValues(DatabaseHelper helper, String language)
    {
        helper.beginTransaction();

        String langCode = Objects.equals(language, "en")?"":("-"+language);

        // For "en" this is "sql/service_request_obstruction_third_picker_values.sql". For "de" the
        // folder becomes "sql-de".
        String sql = "sql"+ langCode + SQL_FILE_THREE_PICKER_COLLECTION_DAY;
        try {
            helper.executeAssetScript(sql);
            helper.markTransactionSuccessful();
        } catch (IOException e) {
            String TAG = "ObstructionThirdPicker";
            Log.e(TAG, "Failed to import Obstruction third picker values", e);
        } finally {
            helper.endTransaction();
        }
    }

    public FirstPickerOtherItem findByItemId(String itemId) {
        List<FirstPickerOtherItem> list = queryWhere(null, "itemId = ?", new String[]{itemId}, null, null, null);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Both parent ids must match, so the first id "A" with the second id "B" returns only rows
     * filed under that exact pair.
     */
    public List<FirstPickerOtherItem> findByFirstAndSecondPicker(String firstItemId,String secondItemId){
        return queryWhere(null,"firstPickerItemId=? AND secondPickerItemId=?", new String[] {firstItemId,secondItemId}, null,null,null);
    }
}
