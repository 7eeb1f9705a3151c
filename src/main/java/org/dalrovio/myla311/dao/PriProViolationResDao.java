/*
 * Sets up and loads the LA311_PRIVATE_PROPERTY_VIOLATION_RES table of residential violation types,
 * each with an itemId, an itemValue and an itemProblemCode. createTable must come before
 * importData, which runs one asset script per language inside a transaction. getAll and
 * getItemValueById then read the loaded rows.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.core.model.PrivatePropertyViolationType;

import java.util.List;
import java.util.Objects;

/**
 * Violation types of a private property violation on a residential property.
 */
public class PriProViolationResDao extends GenericDao<PrivatePropertyViolationType> {
    private static final String SQL_FILE = "/service_request_private_property_violation_residential.sql";

    public PriProViolationResDao() {
        super("LA311_PRIVATE_PROPERTY_VIOLATION_RES", PrivatePropertyViolationType.class);
    }

    public static void createTable(DatabaseHelper databaseHelper) {
        // This CREATE has no IF NOT EXISTS guard, so it belongs where the table does not yet
        // exist.
        databaseHelper.execSql("CREATE TABLE LA311_PRIVATE_PROPERTY_VIOLATION_RES (id INTEGER PRIMARY KEY AUTOINCREMENT, itemId VARCHAR,itemValue VARCHAR,itemProblemCode VARCHAR);");
    }

    public static void importData(DatabaseHelper databaseHelper, String languageId) {
        // The English script sits under sql/, and other languages sit under a suffixed folder;
        // "es" reads sql-es/service_request_private_property_violation_residential.sql.
        String localizedFix = (Objects.equals(languageId, "en") ? "" : "-" + languageId);
        try {
            databaseHelper.beginTransaction();
            databaseHelper.executeAssetScript("sql" + localizedFix + SQL_FILE);
            databaseHelper.markTransactionSuccessful();
        } catch (Exception e) {
            // Errors are logged and dropped here; markTransactionSuccessful was never reached, and
            // endTransaction still runs in finally.
            Log.e("PriProViolationResDao", "Failed to import LA311_PRIVATE_PROPERTY_VIOLATION_RES", e);
        } finally {
            databaseHelper.endTransaction();
        }
    }

    public List<PrivatePropertyViolationType> getAll() {
        return queryAll();
    }

    /**
     * The display text of the violation type, or null when the id is unknown.
     */
    public String getItemValueById(String itemId) {
        List<PrivatePropertyViolationType> list = queryWhere(null, "itemId = ?", new String[]{itemId}, null, null, null);
        // Only the first matching row's itemValue is returned when ids repeat.
        return list.isEmpty() ? null : list.get(0).getItemValue();
    }
}
