/*
 * Robolectric tests of the DAOs against a real SQLite file named "myla", reached through the
 * process-wide DatabaseManager. startDatabase points the manager at that file, deletes it and
 * opens it again with a listener that creates and seeds the tables in savedLanguage, so every test
 * begins empty. reopenDatabase closes and reopens the same file without deleting it, which stands
 * for a later app start. After each test, leaveAppDatabase installs the app's DatabaseCallback on
 * a fresh file, because later tests in the run share the same manager.
 */
package org.dalrovio.myla311.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.database.DatabaseConfig;
import app.database.DatabaseHelper;
import app.database.DatabaseLifecycleListener;
import app.database.DatabaseManager;

import org.dalrovio.myla311.locale.UserInfoCacheCleaner;
import org.dalrovio.myla311.model.ContactProfile;
import org.dalrovio.myla311.model2.Address;
import org.dalrovio.myla311.model2.AppConfiguration;
import org.dalrovio.myla311.model2.ImageRecord;
import org.dalrovio.myla311.model2.ItemOptionSerializable;
import org.dalrovio.myla311.model2.NamedItem;
import org.dalrovio.myla311.model2.ParentItem;
import org.dalrovio.myla311.model2.RuleChoiceItem;
import org.dalrovio.myla311.model2.SerializableFlaggedItem;
import org.dalrovio.myla311.model2.UserProfile;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The local database "myla" through DatabaseManager: tables created and seeded from the shipped
 * asset scripts by the DAOs, the signed-in user kept across opens, the configuration and home
 * image rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalDatabaseTest {

    /** The language the app has saved; read when the tables are created, as DatabaseCallback does. */
    private static String savedLanguage = "en";

    /** Creates the tables of these DAOs, seeding them in the saved language. */
    private static DatabaseLifecycleListener creating() {
        return new DatabaseLifecycleListener() {
            @Override
            public void onCreate(DatabaseHelper db, Context context) {
                // Read when the tables are created, not when the listener is made, so changing
                // savedLanguage before a later create seeds the tables in the new language;
                // languageChangeSeedsTheLookupsAgainAndKeepsTheUser relies on this.
                String lang = savedLanguage;
                // Each lookup table is created before its values are imported into it.
                ConfigurationDao.createTable(db);
                ConfigurationDao.insertDefaults(db);
                HomeImageDao.createTable(db);
                StreetDirectionDao.createTable(db);
                StreetDirectionDao.importValues(db, lang);
                SinglePickerDao.createTables(db, lang);
                SinglePickerDao.importValues(db, lang);
                DoublePickerDao.createTables(db, lang);
                DoublePickerDao.importValues(db, lang);
                BosItemTypeDao.createTables(db, lang);
                BosItemTypeDao.importValues(db, lang);
                UserInfoDao2.createTable(db);
                PersonalAddressDao.createTable(db);
            }

            @Override
            public void onUpgrade(DatabaseHelper db, int oldVersion, int newVersion, Context context) {
            }

            @Override
            public void onConfigure() {
            }

            @Override
            public void onOpen() {
            }
        };
    }

    /**
     * DatabaseManager holds one helper for the whole process, as in the app; each test starts it
     * on a new, empty "myla" file.
     */
    private static void startDatabase(String lang) {
        savedLanguage = lang;
        Application app = RuntimeEnvironment.getApplication();
        // The name and version stay fixed across tests, so a reopen finds the same file at the
        // same version.
        DatabaseManager.setDatabaseConfig(new DatabaseConfig(app).setName("myla").setVersion(161)
                .setLifecycleListener(creating()));
        DatabaseHelper helper = DatabaseManager.getInstance().getSqLiteHelper();
        // The path is read from the open database before closing, so the right file gets deleted.
        File file = new File(helper.getDatabase().getPath());
        helper.close();
        SQLiteDatabase.deleteDatabase(file);
        // Also set directly on the helper held by the manager, so the next open runs this
        // listener's onCreate on the empty file.
        helper.setLifecycleListener(creating());
        // Opening the deleted file creates it again and runs onCreate, which seeds the tables.
        helper.openDatabase();
    }

    /**
     * DatabaseManager keeps its helper for the rest of the test run, so each test leaves it on a
     * new database created by the app's own DatabaseCallback (when that is in the build) for the
     * tests that start the app after this one.
     */
    @After
    public void leaveTheAppDatabase() {
        leaveAppDatabase();
    }

    static void leaveAppDatabase() {
        DatabaseHelper helper = DatabaseManager.getInstance().getSqLiteHelper();
        File file = new File(helper.getDatabase().getPath());
        helper.close();
        SQLiteDatabase.deleteDatabase(file);
        helper.setLifecycleListener(new DatabaseCallback());
        helper.openDatabase();
    }

    /** The next start of the app: the same file opened again. */
    private static void reopenDatabase() {
        DatabaseHelper helper = DatabaseManager.getInstance().getSqLiteHelper();
        // There is no delete and no change of listener, so onCreate does not run again and only
        // the stored rows are read back.
        helper.close();
        helper.openDatabase();
    }

    /**
     * Compares rows by toString(), so the assertions depend on how each row type prints itself.
     */
    private static List<String> values(List<?> rows) {
        List<String> values = new ArrayList<>();
        for (Object row : rows) {
            values.add(row.toString());
        }
        return values;
    }

    @Test
    public void pickersReadTheirRowsInTheChosenLanguage() {
        startDatabase("en");
        // Rows come back in the order they were seeded, so the list must match in order as well as
        // in content.
        assertEquals(Arrays.asList("", "North", "South", "East", "West"), values(new StreetDirectionDao().findAll()));
        assertEquals("Light Out", new SinglePickerDao("LA311_S_STREET_LIGHT_PROB_TYPE").findByItemId("Light Out").getItemValue());

        startDatabase("es");
        assertEquals(Arrays.asList("", "Norte", "Sur", "Este", "Oeste"), values(new StreetDirectionDao().findAll()));
        // Ids stay the same in every language and only the shown value changes, as the lookup of
        // "Light Out" in Spanish also shows.
        NamedItem north = new StreetDirectionDao().findByItemId("N");
        assertEquals("Norte", north.getItemValue());
        assertEquals("Luz apagada", new SinglePickerDao("LA311_S_STREET_LIGHT_PROB_TYPE").findByItemId("Light Out").getItemValue());

        // Each startDatabase deletes the file, so these rows come only from the zh-rTW seed and
        // nothing is left over from the earlier languages.
        startDatabase("zh-rTW");
        assertEquals(Arrays.asList("", "北", "南", "東", "西"), values(new StreetDirectionDao().findAll()));
    }

    @Test
    public void pickerTablesComeFromTheShippedCreateScripts() {
        startDatabase("ko");
        List<ItemOptionSerializable> potholes = new SinglePickerDao("LA311_POTHOLE_LOCATION").findAll();
        assertFalse(potholes.isEmpty());
        ItemOptionSerializable other = new SinglePickerDao("LA311_POTHOLE_LOCATION").findByItemId("Other");
        assertEquals("기타", other.getItemValue());

        // The detail table is looked up by its parent row, and all three details of Street have
        // ids that begin with the parent id.
        SerializableFlaggedItem street = new DoublePickerDao("LA311_TREE_OBSTRUCT_LOC_MASTER").findByItemId("Street");
        List<ParentItem> details = new DoublePickerDetailDao("LA311_TREE_OBSTRUCT_LOC_DETAIL").findByParent(street);
        assertEquals(3, details.size());
        for (ParentItem detail : details) {
            assertTrue(detail.getItemId().startsWith("Street - "));
        }

        List<RuleChoiceItem> bulky = new BosItemTypeDao("LA311_BULKY_ITEM_TYPE").findAll();
        assertEquals(5, bulky.size());
        // An id with no row gives null rather than throwing.
        assertNull(new SinglePickerDao("LA311_POTHOLE_LOCATION").findByItemId("No such row"));
    }

    @Test
    public void signedInUserIsKeptOnTheNextStartUntilCleared() {
        startDatabase("en");
        ContactProfile contact = new ContactProfile();
        contact.setLoginName("jdoe311");
        contact.setFirstName("Jane");
        contact.setLastName("Doe");
        contact.setEmailAddress("jane@example.org");
        contact.setActiveStatus("Y");
        contact.setGeneralNotification("Y");
        contact.setSuppressAllEmails("N");
        // replace is called twice for the same user; afterwards only one row remains, holding the
        // renamed login.
        new UserInfoDao2().replace(new UserProfile(contact));
        contact.setLoginName("jdoe-renamed");
        new UserInfoDao2().replace(new UserProfile(contact));

        reopenDatabase();
        UserProfile restored = new UserInfoDao2().findFirst();
        assertNotNull(restored);
        assertEquals("jdoe-renamed", restored.getUserName());
        assertEquals("Jane", restored.getFirstName());
        // The stored "Y" reads back as true.
        assertTrue(restored.isGeneralNotification());
        assertEquals(1, new UserInfoDao2().queryAll().size());

        // deleteAll empties the table, and reopening does not bring the row back.
        new UserInfoDao2().deleteAll();
        reopenDatabase();
        assertNull(new UserInfoDao2().findFirst());
    }

    @Test
    public void languageChangeSeedsTheLookupsAgainAndKeepsTheUser() {
        startDatabase("en");
        ContactProfile contact = new ContactProfile();
        contact.setLoginName("jdoe311");
        contact.setActiveStatus("Y");
        contact.setGeneralNotification("N");
        contact.setSuppressAllEmails("N");
        new UserInfoDao2().replace(new UserProfile(contact));

        // The language changes without startDatabase, so clearUserInfo is expected to seed the
        // lookups again in Spanish while keeping the user row and a single configuration row.
        savedLanguage = "es";
        UserInfoCacheCleaner.INSTANCE.clearUserInfo();

        assertEquals(Arrays.asList("", "Norte", "Sur", "Este", "Oeste"), values(new StreetDirectionDao().findAll()));
        assertEquals("Otro", new SinglePickerDao("LA311_POTHOLE_LOCATION").findByItemId("Other").getItemValue());
        assertEquals(1, new ConfigurationDao().queryAll().size());
        assertEquals("jdoe311", new UserInfoDao2().findFirst().getUserName());
    }

    @Test
    public void personalAddressesAreFoundByTypeAndStatusAndCleared() {
        startDatabase("en");
        // Five rows: one active profile address, two active request addresses and two inactive
        // addresses.
        new PersonalAddressDao().replaceAll(Arrays.asList(
                address("Profile Address", "N", "Old"), address("Profile Address", "Y", "Spring"),
                address("Service Request Address", "Y", "Main"), address("Service Request Address", "N", "Gone"),
                address("Service Request Address", "Y", "Broadway")));

        reopenDatabase();
        assertEquals("Spring", new PersonalAddressDao().findActiveProfileAddress().getStreetName());
        // Only active request addresses come back, in the order they were saved.
        assertEquals(Arrays.asList("Main", "Broadway"), streetNames(new PersonalAddressDao().findActiveServiceRequestAddresses()));

        // replaceAll drops every earlier row, the profile address included, so no profile address
        // is active afterwards.
        new PersonalAddressDao().replaceAll(Arrays.asList(address("Service Request Address", "Y", "Hope")));
        assertNull(new PersonalAddressDao().findActiveProfileAddress());
        assertEquals(Arrays.asList("Hope"), streetNames(new PersonalAddressDao().findAll()));

        new PersonalAddressDao().clearAll();
        assertTrue(new PersonalAddressDao().findAll().isEmpty());
    }

    private static Address address(String type, String active, String streetName) {
        Address address = new Address();
        address.setAddressType(type);
        address.setActiveStatus(active);
        address.setStreetName(streetName);
        return address;
    }

    private static List<String> streetNames(List<Address> addresses) {
        List<String> names = new ArrayList<>();
        for (Address address : addresses) {
            names.add(address.getStreetName());
        }
        return names;
    }

    @Test
    public void configurationStartsWithDefaultsAndIsReplacedByANewerOne() {
        startDatabase("en");
        AppConfiguration defaults = ConfigurationDao.getConfiguration();
        assertNotNull(defaults.getDefaultLatitude());
        assertNotNull(defaults.getTwitterFeedFrequency());
        // The comparison is strict: the stored version is older than itself plus one, but not
        // older than itself.
        assertTrue(defaults.isConfigVersionOlderThan(defaults.getConfigVersion() + 1));
        assertFalse(defaults.isConfigVersionOlderThan(defaults.getConfigVersion()));

        AppConfiguration update = new AppConfiguration();
        update.setConfigVersion(defaults.getConfigVersion() + 1);
        update.setCustomerCarePhone("2135550199");
        // The newer configuration replaces the default row instead of adding a second one, as the
        // count after reopening shows.
        ConfigurationDao.saveConfiguration(update);

        reopenDatabase();
        assertEquals(1, new ConfigurationDao().queryAll().size());
        assertEquals("2135550199", ConfigurationDao.getConfiguration().getCustomerCarePhone());
        assertEquals(defaults.getConfigVersion() + 1, ConfigurationDao.getConfiguration().getConfigVersion());
    }

    @Test
    public void homeImagesAreFoundByStatusAndTypeAndDeletedByServerId() {
        startDatabase("en");
        HomeImageDao dao = new HomeImageDao();
        assertNull(dao.findActiveBanner());
        // A null list is accepted and saves nothing.
        dao.saveAll(null);
        dao.saveAll(Arrays.asList(image(1, ImageRecord.ImageType.HOME, ImageRecord.ImageStatus.COMPLETED),
                image(2, ImageRecord.ImageType.HOME, ImageRecord.ImageStatus.FAILED),
                image(3, ImageRecord.ImageType.BANNER, ImageRecord.ImageStatus.COMPLETED)));

        List<ImageRecord> home = dao.findByStatusAndType(ImageRecord.ImageStatus.COMPLETED, ImageRecord.ImageType.HOME);
        assertEquals(1, home.size());
        assertEquals(Integer.valueOf(1), home.get(0).getServerId());
        // The banner with status COMPLETED is the one found as active.
        assertEquals(Integer.valueOf(3), dao.findActiveBanner().getServerId());

        ImageRecord failed = home.get(0);
        failed.setStatus(ImageRecord.ImageStatus.FAILED);
        // The record read back from the table is updated in place, so no HOME image is COMPLETED
        // afterwards.
        dao.updateAll(Arrays.asList(failed));
        assertTrue(dao.findByStatusAndType(ImageRecord.ImageStatus.COMPLETED, ImageRecord.ImageType.HOME).isEmpty());

        // Id 7 has no row and is skipped; only the rows actually deleted come back, each with its
        // image path.
        List<ImageRecord> deleted = dao.deleteByServerIds(Arrays.asList(3, 7));
        assertEquals(1, deleted.size());
        assertEquals("/images/3", deleted.get(0).getImagePath());
        assertNull(dao.findActiveBanner());
        // Two of the three rows remain: both home images, and both are now FAILED.
        assertEquals(2, dao.queryAll().size());

        // As the configuration sync gets it: server fields only, then downloaded.
        ImageRecord sent = new com.google.gson.Gson().fromJson("{\"serverId\":5,\"imageURL\":\"http://127.0.0.1/m/5.png\"}", ImageRecord.class);
        sent.setImagePath("/images/5");
        sent.setStatus(ImageRecord.ImageStatus.COMPLETED);
        dao.saveAll(Arrays.asList(sent));
        // The JSON gave no type, and the record is still found as a HOME image.
        assertEquals("/images/5", dao.findByStatusAndType(ImageRecord.ImageStatus.COMPLETED, ImageRecord.ImageType.HOME).get(0).getImagePath());
    }

    private static ImageRecord image(int serverId, ImageRecord.ImageType type, ImageRecord.ImageStatus status) {
        android.content.ContentValues values = new android.content.ContentValues();
        values.put("serverId", serverId);
        values.put("imageURL", "http://127.0.0.1/images/" + serverId);
        values.put("imagePath", "/images/" + serverId);
        values.put("type", type.name());
        values.put("status", status.name());
        ImageRecord record = new ImageRecord();
        // Filled through fromContentValues, with type and status stored as their enum names.
        record.fromContentValues(values, -1);
        return record;
    }
}
