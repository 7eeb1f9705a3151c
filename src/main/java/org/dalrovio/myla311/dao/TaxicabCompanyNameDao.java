/*
 * Sets up the LA311_TAXICAB_COMPANY_NAME table of itemId and itemValue pairs, loads it, and reads
 * it. importData runs after createTable and executes a language-chosen asset script in a single
 * transaction. Callers list every row or map one id to its name.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.IdentifiedItem;

import java.util.List;
import java.util.Objects;

/**
 * Taxicab company names of a for-hire vehicle report.
 */
public class TaxicabCompanyNameDao extends GenericDao<IdentifiedItem> {
    private static final String SQL_FILE = "/for_hire_vehicle_taxicab_company_names.sql";

    public TaxicabCompanyNameDao() {
        super("LA311_TAXICAB_COMPANY_NAME", IdentifiedItem.class);
    }

    public static void createTable(DatabaseHelper databaseHelper) {
        // The lack of IF NOT EXISTS makes this valid only while the table is absent.
        databaseHelper.execSql("CREATE TABLE LA311_TAXICAB_COMPANY_NAME (id INTEGER PRIMARY KEY AUTOINCREMENT, itemId VARCHAR,itemValue VARCHAR);");
    }

    public static void importData(DatabaseHelper databaseHelper, String languageId) {
        // With "en" the script path is sql/for_hire_vehicle_taxicab_company_names.sql; with "es"
        // it is sql-es/for_hire_vehicle_taxicab_company_names.sql.
        String localizedFix = (Objects.equals(languageId, "en") ? "" : "-" + languageId);
        try {
            databaseHelper.beginTransaction();
            databaseHelper.executeAssetScript("sql" + localizedFix + SQL_FILE);
            databaseHelper.markTransactionSuccessful();
        } catch (Exception e) {
            // The exception stops here after logging, so an import failure is silent for the
            // caller.
            Log.e("TaxicabCompanyNameDao", "Failed to import LA311_TAXICAB_COMPANY_NAME", e);
        } finally {
            databaseHelper.endTransaction();
        }
    }

    public List<IdentifiedItem> getAll() {
        return queryAll();
    }

    /**
     * The company name for this id, or null when the id is unknown.
     */
    public String getNameByItemId(String itemId) {
        List<IdentifiedItem> list = queryWhere(null, "itemId = ?", new String[]{itemId}, null, null, null);
        // The itemValue of the first matching row is returned, which matters if an itemId appears
        // more than once.
        return list.isEmpty() ? null : list.get(0).getItemValue();
    }
}
