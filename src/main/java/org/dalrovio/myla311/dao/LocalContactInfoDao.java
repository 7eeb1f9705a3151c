/*
 * Keeps the user's contact details (email, first and last name, primary phone) in the
 * local_contact_info table. replace deletes every stored row and inserts the given record in one
 * transaction. getContactInfo returns the first stored row, or null when the table is empty.
 */
package org.dalrovio.myla311.dao;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.ContactInfo;

import java.util.List;

public class LocalContactInfoDao extends GenericDao<ContactInfo> {

    public LocalContactInfoDao() {
        super("local_contact_info", ContactInfo.class);
    }

    public static void createTable(DatabaseHelper dbHelper) {
        dbHelper.execSql("CREATE TABLE local_contact_info (id INTEGER PRIMARY KEY AUTOINCREMENT, email VARCHAR, firstName VARCHAR, lastName VARCHAR, primaryPhone VARCHAR);");
    }

    /**
     * Returns only the first row that queryAll finds, or null when none is stored.
     */
    public ContactInfo getContactInfo() {
        List<ContactInfo> items = queryAll();
        return items.isEmpty() ? null : items.get(0);
    }

    /**
     * The delete and insert share one transaction, which is marked successful only after insert
     * returns. An exception skips the mark and, with no catch here, reaches the caller after
     * endTransaction.
     */
    public void replace(ContactInfo item) {
        try {
            databaseHelper.beginTransaction();
            deleteAll();
            insert(item);
            databaseHelper.markTransactionSuccessful();
        } finally {
            databaseHelper.endTransaction();
        }
    }
}
