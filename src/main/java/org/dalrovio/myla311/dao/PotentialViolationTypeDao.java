/*
 * Keeps the for-hire vehicle potential violation types as itemId/itemValue pairs in
 * LA311_FOR_HIRE_VEHICLE_POTENTIAL_VIOLATION_TYPE. createTable makes the table and importValues
 * loads a language-specific asset script into it in one transaction. findAll lists every row, and
 * findNameByItemId turns a stored id back into its display value.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.IdentifiedItem;

import java.util.List;
import java.util.Objects;

public class PotentialViolationTypeDao extends GenericDao<IdentifiedItem> {

        private static final String SQL_FILE_POTENTIAL_VIOLATION_TYPE = "/for_hire_vehicle_potential_violation_type.sql";

        public PotentialViolationTypeDao() {
            super("LA311_FOR_HIRE_VEHICLE_POTENTIAL_VIOLATION_TYPE", IdentifiedItem.class);
        }

        public static void createTable(DatabaseHelper databaseHelper) {
            databaseHelper.execSql("CREATE TABLE LA311_FOR_HIRE_VEHICLE_POTENTIAL_VIOLATION_TYPE ("
                    + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "itemId VARCHAR,"
                    + "itemValue VARCHAR);");
        }

        /**
         * "en" reads sql/for_hire_vehicle_potential_violation_type.sql, while another culture such
         * as "es" reads sql-es/for_hire_vehicle_potential_violation_type.sql. Errors are logged
         * and swallowed.
         */
        public static void importValues(DatabaseHelper databaseHelper, String cultureName) {
            try {
                String culture = "";
                if (!Objects.equals(cultureName, "en")) {
                    culture = "-" + cultureName;
                }
                databaseHelper.beginTransaction();
                databaseHelper.executeAssetScript("sql" + culture + SQL_FILE_POTENTIAL_VIOLATION_TYPE);
                databaseHelper.markTransactionSuccessful();
            } catch (Exception ex) {
                Log.e("PotentViolationTypeDao", "Failed to import potential violation type", ex);
            } finally {
                databaseHelper.endTransaction();
            }
        }

        public List<IdentifiedItem> findAll() {
            return queryAll();
        }

        /**
         * Returns the itemValue only when exactly one row has the id. A missing id gives null, and
         * so does an id stored on two or more rows.
         */
        public String findNameByItemId(String itemId) {
            final List<IdentifiedItem> items = queryWithMode(-1, null,
                    "itemId=?", new String[] {itemId},
                    null, null, null);
            if (!items.isEmpty() && (items.size() == 1)) {
                return items.get(0).getItemValue();
            }
            return null;
        }
}
