/*
 * Stores graffiti contact types as itemId/itemValue pairs in LA311_GRAFFITI_CONTACT_TYPE. The
 * table is created by createTable and then filled by importValues from a language-specific asset
 * script in one transaction. findAll lists every row unsorted, and findByItemId maps a stored id
 * back to its row.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.NamedItem2;

import java.util.List;
import java.util.Objects;

public class GraffitiContactTypeDao extends GenericDao<NamedItem2> {

    private static final String SQL_FILE_GRAFFITI_CONTACT_TYPES = "/service_request_graffiti_contact_types.sql";

    public GraffitiContactTypeDao() {
        super("LA311_GRAFFITI_CONTACT_TYPE", NamedItem2.class);
    }

    public static void createTable(DatabaseHelper databaseHelper) {
        databaseHelper.execSql("CREATE TABLE LA311_GRAFFITI_CONTACT_TYPE ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "itemId VARCHAR,"
                + "itemValue VARCHAR);");
    }

    /**
     * For "en" the path is sql/service_request_graffiti_contact_types.sql, and for another culture
     * such as "es" it is sql-es/service_request_graffiti_contact_types.sql. Errors are logged and
     * not rethrown.
     */
    public static void importValues(DatabaseHelper databaseHelper, String cultureName) {
        try {
            String culture = "";
            if (!Objects.equals(cultureName, "en")) {
                culture = "-" + cultureName;
            }
            databaseHelper.beginTransaction();
            databaseHelper.executeAssetScript("sql" + culture + SQL_FILE_GRAFFITI_CONTACT_TYPES);
            databaseHelper.markTransactionSuccessful();
        } catch (Exception ex) {
            Log.e("GraffitiContactTypeDao", "Failed to import graffiti contact types", ex);
        } finally {
            databaseHelper.endTransaction();
        }
    }

    public List<NamedItem2> findAll() {
        return queryAll();
    }

    /**
     * Gives the first row with that itemId, or null when there is none.
     */
    public NamedItem2 findByItemId(String itemId) {
        List<NamedItem2> lst = queryWhere(null, "itemId = ?", new String[] {itemId}, null, null, null);
        if (lst.isEmpty()) {
            return null;
        }
        return lst.get(0);
    }
}
