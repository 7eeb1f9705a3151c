/*
 * Caches the user's addresses in the personal_addresses table as Address rows, and the
 * address_type and active_status columns pick out the profile address and the service-request
 * addresses. replaceAll swaps the whole cached set for a new list in one transaction. clearAll and
 * findAll empty or read the table.
 */
package org.dalrovio.myla311.dao;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.Address;

import java.util.List;

public class PersonalAddressDao extends GenericDao<Address> {

    public PersonalAddressDao() {
        super("personal_addresses", Address.class);
    }

    public static void createTable(DatabaseHelper databaseHelper) {
        // IF NOT EXISTS makes repeated calls harmless. The table has no key column, so nothing
        // stops duplicate rows.
        databaseHelper.execSql("CREATE TABLE IF NOT EXISTS personal_addresses ( "
                + "address_type VARCHAR, "
                + "street_number VARCHAR, "
                + "suffix_direction VARCHAR, "
                + "integration_id VARCHAR, "
                + "city VARCHAR, "
                + "country VARCHAR, "
                + "zip_code VARCHAR, "
                + "unit VARCHAR, "
                + "state VARCHAR, "
                + "street_name VARCHAR, "
                + "street_direction VARCHAR, "
                + "fraction VARCHAR, "
                + "active_status VARCHAR, "
                + "street_suffix VARCHAR, "
                + "default_sr_address VARCHAR);");
    }

    public void clearAll() {
        deleteAll();
    }

    public List<Address> findAll() {
        return queryAll();
    }

    public Address findActiveProfileAddress() {
        // Keeps only rows whose address_type is "Profile Address" and whose active_status is "Y".
        // If several match, the first is returned, and none gives null.
        List<Address> addresses = queryWithMode(-1, null, "address_type=? AND active_status=?",
                new String[]{"Profile Address", "Y"}, null,
                null, null);
        if (addresses.size() >= 1) {
            return addresses.get(0);
        } else {
            return null;
        }
    }

    public List<Address> findActiveServiceRequestAddresses() {
        // Uses the same active filter with type "Service Request Address", and returns every
        // match.
        return queryWithMode(-1, null, "address_type=? AND active_status=?",
                new String[]{"Service Request Address", "Y"}, null,
                null, null);
    }

    /**
     * The delete and the insert share one transaction, so the table is never left empty between
     * them. Exceptions are not caught: they end the transaction unmarked and then reach the
     * caller.
     */
    public void replaceAll(List<Address> addresses) {
        databaseHelper.beginTransaction();
        try {
            deleteAll();
            insertAll(addresses);
            databaseHelper.markTransactionSuccessful();
        } finally {
            databaseHelper.endTransaction();
        }
    }
}
