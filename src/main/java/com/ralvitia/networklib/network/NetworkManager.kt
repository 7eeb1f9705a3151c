/*
 * Sets up the networking library once at app start. initialize stores the supplied preferences,
 * printer and helpers, and optionally opens an encrypted token database. It then initializes the
 * service generator, request executor, auth, app support, optional remote updates and the log
 * manager in that order, checks the package for updates and writes the logging flags. The flag
 * properties read and write the preferences passed to initialize, so initialize must run before
 * any of them is touched, or the lateinit field throws. The token database session and the
 * database helper are public fields so other code can reach them.
 */
package com.ralvitia.networklib.network

import android.app.Application
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.util.Log
import com.ralvitia.networklib.appsupport.AppSupportManager
import com.ralvitia.networklib.auth.AuthManager
import com.ralvitia.networklib.auth.TokenRepository
import com.ralvitia.networklib.auth.UserDetailsHelper
import com.ralvitia.networklib.db.AppSupportDaoMaster
import com.ralvitia.networklib.db.DatabaseUpgradeHelper
import com.ralvitia.networklib.greendao.DaoMaster
import com.ralvitia.networklib.greendao.DaoSession
import com.ralvitia.networklib.log.LogCampManager
import com.ralvitia.networklib.network.config.AppConfig
import com.ralvitia.networklib.network.config.DbConfig
import com.ralvitia.networklib.network.rx.RxInitializer
import com.ralvitia.networklib.remoteupdate.MessageProvider
import com.ralvitia.networklib.remoteupdate.RemoteUpdateManager
import com.ralvitia.networklib.remoteupdate.RemoteUpdateProvider
import com.ralvitia.networklib.retrofit.ServiceGenerator
import com.ralvitia.networklib.utils.setCurrentLanguage
import org.greenrobot.greendao.database.Database

/**
 * Holds process-wide state as a Kotlin singleton, so every field lives as long as the process.
 */
object NetworkManager {

    /**
     * Keys under which the flags below are stored in the shared preferences; renaming one loses
     * any value already saved under the old key.
     */
    private const val IS_ALL_RESPONSES_LOGGING_ENABLED = "is_all_response_logging_enabled"
    private const val IS_CERTIFICATE_PINNING_ENABLED = "is_certificate_pinning_enabled"
    private const val IS_END_POINT_LOGGING_ENABLED = "is_endpoint_logging_enabled"
    private const val IS_LOGGING_INTERCEPTOR_ENABLED = "is_logging_interceptor_enabled"
    private const val IS_SERVICE_PROFILER_ENABLED = "is_service_profiler_enabled"
    private const val IS_LOG_FAILURE_WITH_LOGCAMP_ID = "is_logcamp_id_required"
    /**
     * Fixed file name handed to the response printer and exposed through getFileName.
     */
    private const val FILE_NAME = "AndroidInterceptorLogs.txt"

    /**
     * Set by initialize; when no printer is supplied it stays null and printResponseToFile only
     * logs.
     */
    private var responsePrinter: ResponsePrinter? = null

    /**
     * Assigned only in initialize; every flag getter and setter depends on it.
     */
    private lateinit var preferences: SharedPreferences

    private var remoteUpdateProvider: RemoteUpdateProvider? = null

    /**
     * Set only by initializeTokenDatabase, so it stays null when encryption is off.
     */
    var tokenDaoSession: DaoSession? = null

    /**
     * Gets onDatabaseCreate when the token database opens with an empty remote update table.
     */
    var databaseHelper: NetworkDatabaseHelper? = null

    /**
     * Each flag reads its preference on every get and writes with apply on set, which saves
     * asynchronously. All default to false except endpoint logging, which defaults to true.
     */
    var isAllResponsesLoggingEnabled: Boolean
        get() = preferences.getBoolean(IS_ALL_RESPONSES_LOGGING_ENABLED, false)
        set(allResponsesLoggingEnabled) = preferences.edit()
            .putBoolean(IS_ALL_RESPONSES_LOGGING_ENABLED, allResponsesLoggingEnabled).apply()

    var isCertificatePinningEnabled: Boolean
        get() = preferences.getBoolean(IS_CERTIFICATE_PINNING_ENABLED, false)
        set(certificatePinningEnabled) = preferences.edit()
            .putBoolean(IS_CERTIFICATE_PINNING_ENABLED, certificatePinningEnabled).apply()

    var isEndPointLoggingEnabled: Boolean
        get() = preferences.getBoolean(IS_END_POINT_LOGGING_ENABLED, true)
        set(endPointLoggingEnabled) = preferences.edit()
            .putBoolean(IS_END_POINT_LOGGING_ENABLED, endPointLoggingEnabled).apply()

    var isLoggingInterceptorEnabled: Boolean
        get() = preferences.getBoolean(IS_LOGGING_INTERCEPTOR_ENABLED, false)
        set(loggingInterceptorEnabled) = preferences.edit()
            .putBoolean(IS_LOGGING_INTERCEPTOR_ENABLED, loggingInterceptorEnabled).apply()

    var isServiceProfilerEnabled: Boolean
        get() = preferences.getBoolean(IS_SERVICE_PROFILER_ENABLED, false)
        set(serviceProfilerEnabled) = preferences.edit()
            .putBoolean(IS_SERVICE_PROFILER_ENABLED, serviceProfilerEnabled).apply()

    var isShowLogCampIdInError: Boolean
        get() = preferences.getBoolean(IS_LOG_FAILURE_WITH_LOGCAMP_ID, false)
        set(showLogCampId) = preferences.edit()
            .putBoolean(IS_LOG_FAILURE_WITH_LOGCAMP_ID, showLogCampId).apply()


    /**
     * Copies the six logging and pinning flags from the config into preferences, so the config
     * passed at startup overrides values stored by an earlier run.
     */
    private fun setLogConfig(appConfig: AppConfig) {
        isEndPointLoggingEnabled = appConfig.isEndPointLogEnabled
        isServiceProfilerEnabled = appConfig.isServiceProfilingEnabled
        isAllResponsesLoggingEnabled = appConfig.isAllResponsesLoggingEnabled
        isShowLogCampIdInError = appConfig.isLogFailureWithLogCampId
        isLoggingInterceptorEnabled = appConfig.isInterceptorLoggingEnabled
        isCertificatePinningEnabled = appConfig.isCertificatePinningEnabled
    }


    /**
     * Must be called before any other member. preferences and databaseHelper are stored before
     * initializeTokenDatabase runs, so it can call onDatabaseCreate on the helper just passed in.
     */
    fun initialize(
        application: Application,
        appConfig: AppConfig,
        dbConfig: DbConfig,
        prefs: SharedPreferences,
        messageProvider: MessageProvider? = null,
        remoteUpdateProvider: RemoteUpdateProvider? = null,
        responsePrinter: ResponsePrinter? = null,
        userDetailsHelper: UserDetailsHelper? = null,
        listener: AuthManager.SignOutListener? = null,
        databaseHelper: NetworkDatabaseHelper? = null,
        useEncryption: Boolean = false,
        key: String = "DATABASE_KEY_PLACEHOLDER",
        languageMessageProvider: RemoteUpdateManager.LanguageMessageProvider? = null,
        tokenRepository: TokenRepository?
    ) {
        this.preferences = prefs
        this.responsePrinter = responsePrinter
        this.remoteUpdateProvider = remoteUpdateProvider
        this.databaseHelper = databaseHelper
        // The token database is opened only when encryption is on, and key serves as its
        // encryption key.
        if (useEncryption) {
            initializeTokenDatabase(application, key, dbConfig.networkDbName)
        }
        ServiceGenerator.initialize(appConfig)
        NetworkRequestExecutor.initialize(appConfig.restConfig, messageProvider)
        AuthManager.initialize(
            config = appConfig.authConfig, userDetailsHelper = userDetailsHelper,
            signOutListener = listener, preferences = prefs, tokenRepository = tokenRepository
        )
        AppSupportManager.initialize(appConfig, remoteUpdateProvider)
        // Remote updates are initialized only when a provider is given, while AppSupportManager
        // receives the provider even when it is null.
        if (remoteUpdateProvider != null) {
            RemoteUpdateManager.initialize(remoteUpdateProvider, languageMessageProvider)
        }
        LogCampManager.initialize(
            application,
            prefs,
            appConfig.logCampConfig
        )


        // Reads this app's own package info with metadata and passes it to the update check.
        val packageInfo =
            application.applicationContext.packageManager.getPackageInfo(
                application.packageName,
                PackageManager.GET_META_DATA
            )
        if (packageInfo != null) {
            AppSupportDaoMaster().checkForUpdate(packageInfo)
        }
        // Flags are written last, so any read of them during the calls above sees values stored
        // earlier or the defaults.
        setLogConfig(appConfig)
        RxInitializer.initialize()
    }

    fun initializeTokenDatabase(
        application: Application,
        key: String,
        dbName: String
    ) {
        // An empty name is rejected before any database file is opened. Only the length is
        // checked, so a name made of spaces passes.
        val length = dbName.length
        if (length <= 0){
            throw Exception("Empty DbName. Please Provide Database Name for network lib")
        }

        // The file name is dbName plus .db; for example, tokens becomes tokens.db.
        val helper = DatabaseUpgradeHelper(
            application,
            "$dbName.db"
        )
        val db: Database = helper.getEncryptedWritableDb(key)
        val daoMaster = DaoMaster(db)
        val session = daoMaster.newSession()
        // The session is published before the creation check, so onDatabaseCreate can already use
        // tokenDaoSession.
        tokenDaoSession = session
        if (session != null) {
            // An existing but empty remote update table means the database was just created
            val remoteUpdates = session.remoteUpdateDao?.queryBuilder()?.list()
            if (remoteUpdates != null && remoteUpdates.isEmpty()) {
                databaseHelper?.onDatabaseCreate()
            }
        }
    }

    /**
     * Always writes to FILE_NAME and passes forceEnabled as true. Without a printer, only an info
     * log line is written.
     */
    fun printResponseToFile(response: String) {
        responsePrinter?.printResponse(FILE_NAME, response, true)
        if (responsePrinter == null) {
            Log.i("RESPONSE PRINTER", "Response Printer is null")
        }
    }

    fun getFileName() = FILE_NAME

    /**
     * Supplied by the host app to write response text to a named file.
     */
    interface ResponsePrinter {
        fun printResponse(fileName: String?, responseText: String?, forceEnabled: Boolean)
    }

    /**
     * Callbacks supplied by the host app; of these, only onDatabaseCreate is called in this
     * object.
     */
    interface NetworkDatabaseHelper {
        fun onDatabaseCreate()
        fun onDatabaseUpdate()
    }

    /**
     * Delegates to the String extension setCurrentLanguage.
     */
    fun setLanguage (language :String){
        language.setCurrentLanguage()
    }
}
