/*
 * Keeps the signed-in user's profile in user_info and treats the table as holding a single
 * profile. replace swaps it in one transaction, and findFirst reads it back.
 */
package org.dalrovio.myla311.dao;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.UserProfile;

import java.util.List;

public class UserInfoDao2 extends GenericDao<UserProfile> {
    public UserInfoDao2() {
        super("user_info", UserProfile.class);
    }

    /**
     * IF NOT EXISTS lets the rebuild in onUpgrade run this again when a user_info table is already
     * there.
     */
    public static void createTable(DatabaseHelper db) {
        db.execSql("CREATE TABLE IF NOT EXISTS "
                + "user_info" + " ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "serverId INTEGER,"
                + "firstName VARCHAR,"
                + "middleName VARCHAR,"
                + "lastName VARCHAR,"
                + "email VARCHAR,"
                + "primaryPhoneType VARCHAR,"
                + "primaryPhone VARCHAR,"
                + "secondaryPhoneType VARCHAR,"
                + "secondaryPhone VARCHAR,"
                + "userName VARCHAR,"
                + "userGroup VARCHAR,"
                + "mobileRegistrationId VARCHAR,"
                + "notificationDate VARCHAR,"
                + "mobileOs VARCHAR,"
                + "activeStatus BOOLEAN,"
                + "generalNotification BOOLEAN,"
                + "suppressEmails BOOLEAN"
                + ");");
    }

    /**
     * Returns the first row from queryAll, or null when the table is empty, such as before any
     * profile has been saved.
     */
    public UserProfile findFirst() {
        List<UserProfile> list = queryAll();
        if (!list.isEmpty()) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Clearing the table before the insert keeps data as the only stored profile, and both steps
     * share one transaction. If the insert throws, the transaction is ended without being marked
     * successful.
     */
    public void replace(UserProfile data) {
        try {
            databaseHelper.beginTransaction();
            deleteAll();
            insert(data);
            databaseHelper.markTransactionSuccessful();
        } finally {
            databaseHelper.endTransaction();
        }
    }

}
