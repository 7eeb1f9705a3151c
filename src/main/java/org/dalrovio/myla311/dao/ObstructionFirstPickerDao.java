/*
 * Loads the obstruction first picker choices into LA311_OBSTRUCTIONS_FIRST_PICKER, each with
 * itemId, itemValue and an integer otherRequired column. The table is created only if it is
 * absent, and the values come from a language-specific SQL asset. findByItemId reads one choice
 * and listAll reads them all.
 */
package org.dalrovio.myla311.dao;

import android.annotation.SuppressLint;
import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.OtherRequiredItem2;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

public class ObstructionFirstPickerDao extends GenericDao<OtherRequiredItem2> {

    /**
     * Asset file name joined to "sql" or "sql-<language>".
     */
    private static final String SQL_FILE_THREE_PICKER_TYPES =
            "/service_request_obstruction_first_picker_values.sql";

    public ObstructionFirstPickerDao() {
        super("LA311_OBSTRUCTIONS_FIRST_PICKER", OtherRequiredItem2.class);
    }

    public static void createTable(DatabaseHelper dbHelper) {
        // IF NOT EXISTS makes a repeated call a no-op when the table is already there, rather than
        // an error.
        dbHelper.execSql("CREATE TABLE IF NOT EXISTS LA311_OBSTRUCTIONS_FIRST_PICKER(id INTEGER PRIMARY KEY AUTOINCREMENT,itemId VARCHAR, itemValue VARCHAR, otherRequired INTEGER)");
    }

    /**
     * Silences Android lint's check on log tag length for this method.
     */
    @SuppressLint("LongLogTag")
    public static void importValues(DatabaseHelper dbHelper, String language) {
        // The transaction begins before the try block, so endTransaction in the finally block
        // always pairs with a transaction that actually began.
        dbHelper.beginTransaction();
        try {
            String assetsPath = "sql";
            if (!Objects.equals(language, "en")) {
                assetsPath += "-" + language;
            }
            dbHelper.executeAssetScript(assetsPath + SQL_FILE_THREE_PICKER_TYPES);
            dbHelper.markTransactionSuccessful();
        }
        catch (IOException e) {
            Log.e("ObstructionFirstPicker",
                    "Failed to import Obstruction first picker values", e);
        }
        finally {
            dbHelper.endTransaction();
        }
    }

    /**
     * Returns the first choice whose itemId matches, or null when there is none.
     */
    public OtherRequiredItem2 findByItemId(String itemId) {
        List<OtherRequiredItem2> records = queryWhere(null, "itemId = ?",
                new String[]{itemId}, null, null, null);
        return records.isEmpty() ? null : records.get(0);
    }

    /**
     * Returns all stored first picker choices.
     */
    public List<OtherRequiredItem2> listAll() {
        return queryAll();
    }
}
