/*
 * Runs TwitterFeedApi against StubServer with a database that holds only the configuration table.
 * setUp gives DatabaseManager a config whose listener creates that table and fills it with
 * defaults. It then deletes the database file and reopens it, so that listener builds a new
 * database. After that it starts the stub and initializes NetworkManager with the stub's base URL
 * stored in preferences. tearDown stops the stub and rebuilds the database with DatabaseCallback.
 */
package org.dalrovio.myla311.remotedatasource

import android.app.Application
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.preference.PreferenceManager
import app.database.DatabaseConfig
import app.database.DatabaseHelper
import app.database.DatabaseLifecycleListener
import app.database.DatabaseManager
import com.ralvitia.networklib.network.NetworkManager
import com.ralvitia.networklib.utils.CODE_RESPONSE_SUCCESSFUL
import org.dalrovio.myla311.config.AppConfigImpl
import org.dalrovio.myla311.config.DbConfigImpl
import org.dalrovio.myla311.config.MessageProviderImpl
import org.dalrovio.myla311.config.RemoteUpdateProviderImpl
import org.dalrovio.myla311.config.ResponseFilePrinter
import org.dalrovio.myla311.dao.ConfigurationDao
import org.dalrovio.myla311.dao.DatabaseCallback
import org.dalrovio.myla311.request.TwitterFeedConfig
import org.dalrovio.myla311.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/**
 * The city news Twitter feed: the call reads the stored configuration; a feed address the server
 * doesn't know is a failure without data. (The tweets listed from the app's start run in
 * CityNewsTabsTest.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TwitterFeedApiTest {

    private lateinit var stub: StubServer

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        // Only onCreate does work here: it creates and fills the configuration table the feed call
        // reads, and the other callbacks stay empty.
        val configurationOnly = object : DatabaseLifecycleListener {
            override fun onCreate(db: DatabaseHelper, context: Context) {
                ConfigurationDao.createTable(db)
                ConfigurationDao.insertDefaults(db)
            }

            override fun onUpgrade(db: DatabaseHelper, oldVersion: Int, newVersion: Int, context: Context) {}

            override fun onConfigure() {}

            override fun onOpen() {}
        }
        DatabaseManager.setDatabaseConfig(DatabaseConfig(app).setName("myla").setVersion(161)
                .setLifecycleListener(configurationOnly))
        // The helper outlives single tests, so it is closed, its file deleted and the listener set
        // again before reopening; only a new file makes configurationOnly build the database.
        val helper = DatabaseManager.getInstance().sqLiteHelper
        val file = File(helper.database.path)
        helper.close()
        SQLiteDatabase.deleteDatabase(file)
        helper.setLifecycleListener(configurationOnly)
        helper.openDatabase()

        stub = StubServer.start(0)
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        // The base URL must be stored before NetworkManager.initialize receives the preferences.
        prefs.edit().putString("org.myla311.extras.BaseURL", stub.baseUrl()).commit()
        // Status code 311 is what the answers use for success.
        CODE_RESPONSE_SUCCESSFUL = 311
        NetworkManager.initialize(
            app, AppConfigImpl(app, prefs), DbConfigImpl(), prefs, MessageProviderImpl(),
            RemoteUpdateProviderImpl(), ResponseFilePrinter(app), tokenRepository = null
        )
    }

    /**
     * DatabaseManager keeps its helper for the whole run, so it is left on a new database made by
     * the app's own DatabaseCallback (when that is in the build) for the tests that start the app.
     */
    @After
    fun tearDown() {
        stub.stop()
        val helper = DatabaseManager.getInstance().sqLiteHelper
        val file = File(helper.database.path)
        helper.close()
        SQLiteDatabase.deleteDatabase(file)
        helper.setLifecycleListener(DatabaseCallback())
        helper.openDatabase()
    }

    @Test
    fun unknownFeedAddressIsAFailureWithoutData() {
        val config = TwitterFeedConfig()
        // This path under the stub's base URL is one the stub has no answer for.
        config.twitterFeedURL = stub.baseUrl() + "1.1/lists/none.json"
        config.authHeader = "OAuth oauth_consumer_key=\"KEY\""

        val response = TwitterFeedApi().fetchTwitterFeed(config)

        // The failed call returns a response with null data rather than throwing.
        assertNull(response.data)
    }
}
