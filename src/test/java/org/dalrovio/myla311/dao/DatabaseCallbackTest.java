/*
 * Builds a version-160 "myla" database through the app's DatabaseCallback, stores a user and an
 * address in it, then reopens the same file at version 161 so that the same callback runs the
 * upgrade. The test first configures DatabaseManager at version 161 only to learn the file path,
 * then deletes that file. Only then does the version-160 helper create the database from scratch.
 * The saved language is switched between the two opens, so the seeded rows show which language
 * each step used.
 */
package org.dalrovio.myla311.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import app.database.DatabaseConfig;
import app.database.DatabaseHelper;
import app.database.DatabaseLifecycleListener;
import app.database.DatabaseManager;

import org.dalrovio.myla311.model.ContactProfile;
import org.dalrovio.myla311.model2.NamedItem;
import org.dalrovio.myla311.model2.UserProfile;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.List;

/**
 * The app's DatabaseCallback on "myla" through DatabaseManager: creation in the saved language from
 * the shipped scripts, and an upgrade that keeps only user_info and seeds again in the language
 * saved now.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatabaseCallbackTest {

    /**
     * This test reconfigures the process-wide DatabaseManager, so after it the app database is
     * handed back through LocalDatabaseTest's helper.
     */
    @After
    public void leaveTheAppDatabase() {
        LocalDatabaseTest.leaveAppDatabase();
    }

    /**
     * commit() writes synchronously, so the callback sees the language before the next database
     * open.
     */
    private static void saveLanguage(Application app, String json) {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("Locale.Helper.Selected.Language", json).commit();
    }

    private static List<NamedItem> streetDirections(DatabaseHelper helper) {
        return helper.rawQueryList(NamedItem.class, -1, "SELECT * FROM STREET_DIRECTION ORDER BY id", null);
    }

    @Test
    public void createsInTheSavedLanguageAndUpgradeKeepsOnlyTheUser() {
        DatabaseLifecycleListener callback = new DatabaseCallback();
        Application app = RuntimeEnvironment.getApplication();

        // The database of the previous app version, created in Spanish, with a signed-in user.
        saveLanguage(app, "{\"code\":\"es\",\"country\":\"\"}");
        // The version-161 helper is asked for here only to find the database file path; closing
        // and deleting the file lets the version-160 open below start from an empty database.
        DatabaseManager.setDatabaseConfig(new DatabaseConfig(app).setName("myla").setVersion(161)
                .setLifecycleListener(callback));
        DatabaseHelper current = DatabaseManager.getInstance().getSqLiteHelper();
        File file = new File(current.getDatabase().getPath());
        current.close();
        SQLiteDatabase.deleteDatabase(file);

        DatabaseHelper previous = new DatabaseHelper(app, "myla", null, 160);
        previous.setLifecycleListener(callback);
        previous.openDatabase();
        // Index 1 of the id-ordered rows holds the Spanish seed value.
        assertEquals("Norte", streetDirections(previous).get(1).getItemValue());
        ContactProfile contact = new ContactProfile();
        contact.setLoginName("jdoe311");
        contact.setActiveStatus("Y");
        contact.setGeneralNotification("N");
        contact.setSuppressAllEmails("N");
        previous.insert("user_info", new UserProfile(contact), -1, null);
        // The upgrade keeps the user_info row above but must empty this table.
        previous.execSql("INSERT INTO personal_addresses (address_type, street_name) VALUES ('Home', 'Spring')");
        previous.close();

        // The user switched to Traditional Chinese; the app starts with database version 161.
        saveLanguage(app, "{\"code\":\"zh\",\"country\":\"TW\"}");
        current.setLifecycleListener(callback);
        // The file is at version 160 and this helper expects 161, so opening it runs the
        // callback's upgrade.
        current.openDatabase();

        assertEquals("北", new StreetDirectionDao().findByItemId("N").getItemValue());
        // Five rows means the upgrade replaced the seed rows rather than adding to them.
        assertEquals(5, new StreetDirectionDao().findAll().size());
        UserProfile kept = new UserInfoDao2().findFirst();
        assertNotNull(kept);
        assertEquals("jdoe311", kept.getUserName());
        assertEquals(0, DatabaseUtils.queryNumEntries(current.getDatabase(), "personal_addresses"));
        assertNotNull(ConfigurationDao.getConfiguration());
    }
}
