package org.dalrovio.myla311.dao;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.AppConfiguration;

import java.util.List;

/**
 * Holds the single city configuration row. insertDefaults seeds it on creation; a server update
 * replaces it through saveConfiguration.
 */
public class ConfigurationDao extends GenericDao<AppConfiguration> {

    public ConfigurationDao() {
        super("configuration", AppConfiguration.class);
    }

    public static void createTable(DatabaseHelper databaseHelper) {
        // The columns are the fields insertDefaults sets, plus the AUTOINCREMENT id.
        databaseHelper.execSql("CREATE TABLE configuration ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "configVersion INTEGER,"
                + "customerCarePhone VARCHAR,"
                + "phoneNumber VARCHAR,"
                + "url VARCHAR,"
                + "defaultLatitude REAL,"
                + "defaultLongitude REAL,"
                + "defaultAddress VARCHAR,"
                + "twitterFeedURL VARCHAR,"
                + "twitterSlugName VARCHAR,"
                + "twitterOwnerScreenName VARCHAR,"
                + "twitterFeedFrequency INTEGER,"
                + "youtubeFeedFrequency INTEGER,"
                + "facebookFeedFrequency INTEGER,"
                + "facebookFromName VARCHAR,"
                + "maxRetryCount INTEGER" + ");");
    }

    /**
     * Seeds version 1, so any configuration the server sends with a higher version replaces it.
     */
    public static void insertDefaults(DatabaseHelper databaseHelper) {
        AppConfiguration configuration = new AppConfiguration();
        configuration.setConfigVersion(1);
        configuration.setCustomerCarePhone("2135550311");
        configuration.setPhoneNumber("2135550311");
        configuration.setUrl("https://www.example.org/");
        configuration.setDefaultLatitude(34.0537);
        configuration.setDefaultLongitude(-118.2427);
        configuration.setDefaultAddress("200 N SPRING ST, 90012");
        configuration.setTwitterFeedURL("https://api.twitter.example/1.1/lists/statuses.json");
        configuration.setTwitterSlugName("government");
        configuration.setTwitterOwnerScreenName("sample_owner");
        configuration.setTwitterFeedFrequency(300);
        configuration.setYoutubeFeedFrequency(300);
        configuration.setFacebookFeedFrequency(300);
        configuration.setFacebookFromName("City News");
        configuration.setMaxRetryCount(3);
        databaseHelper.insert("configuration", configuration, -1, null);
    }

    /**
     * Returns the stored configuration, or null when the table is empty.
     */
    public static AppConfiguration getConfiguration() {
        // Only the first row is read. saveConfiguration keeps the table to one row.
        List<AppConfiguration> list = new ConfigurationDao().queryAll();
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Replaces the stored row; callers that need it atomic wrap it in their own transaction.
     */
    public static void saveConfiguration(AppConfiguration configuration) {
        ConfigurationDao dao = new ConfigurationDao();
        // Deleting first keeps the table from holding two rows. If the insert then fails the table
        // is empty, and getConfiguration returns null.
        dao.deleteAll();
        dao.insert(configuration);
    }
}
