/*
 * Application subclass that builds the Dagger graph, injects its own SharedPreferences, and then
 * sets up the network library, base URLs, database, image loader, resources and connectivity
 * helper in a fixed order during onCreate. It also listens for foreground broadcasts. On each one
 * it sends the last-login update for an active, online session and starts FCM registration. The
 * locale is applied earlier, in attachBaseContext, before any of this runs.
 */
package org.dalrovio.myla311

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import app.database.DatabaseConfig
import app.database.DatabaseManager
import f.d.a.b.util.ForegroundManager
import f.d.a.b.util.SessionManager
import com.google.firebase.FirebaseApp
import com.ralvitia.networklib.network.NetworkManager
import com.ralvitia.networklib.utils.CODE_RESPONSE_SUCCESSFUL
import javax.inject.Inject
import org.dalrovio.myla311.config3.BaseUrlSettings
import org.dalrovio.myla311.dao.DatabaseCallback
import org.dalrovio.myla311.imageloader.ImageLoaderUtil
import org.dalrovio.myla311.locale.LocaleHelper
import org.dalrovio.myla311.model2.UserProfile
import org.dalrovio.myla311.request.LoginIdRequest
import org.dalrovio.myla311.app.session.SessionManager as SessionHelper
import org.dalrovio.myla311.config.AppConfigImpl
import org.dalrovio.myla311.config.DbConfigImpl
import org.dalrovio.myla311.config.MessageProviderImpl
import org.dalrovio.myla311.config.RemoteUpdateProviderImpl
import org.dalrovio.myla311.config.ResponseFilePrinter
import org.dalrovio.myla311.core.fcm.FcmRegistrationLauncher
import org.dalrovio.myla311.core.fcm.FcmRegistrationReason
import org.dalrovio.myla311.repository.CommonApiCallsRepository
import org.dalrovio.myla311.utils.NetworkUtils
import org.dalrovio.myla311.utils.ResourceUtils
import unnamed.DelegatingUserDetailsHelper

/**
 * Singleton entry point for application state.
 */

class MyLA311App : Application() {
    /**
     * Filled by component.inject in onCreate; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var prefs: SharedPreferences

    /**
     * Built on first access and kept for the app's life; ApplicationHolder(this) is what lets
     * AppModule obtain the application for SharedPreferences.
     */
    val component: AppComponent by lazy {
        DaggerAppComponent
            .builder()
            .setAndroidModule(ApplicationHolder(this))
            .setDataModule(AppModule())
            .build()
    }

    protected override fun attachBaseContext(base: Context?) {
        // A null base is passed through unchanged; otherwise the context returned by LocaleHelper
        // becomes the base from then on.
        super.attachBaseContext(if (base == null) null else LocaleHelper.initLocale(this, base))
    }

    override fun onCreate() {
        super.onCreate()

        // Must precede AppConfigImpl and NetworkManager.initialize, which both take prefs.
        component.inject(this)

        // Initialize the NetworkLib.
        val appConfig = AppConfigImpl(this, prefs)
        val dbConfig = DbConfigImpl()

        // Set ahead of NetworkManager.initialize, so this library-wide value is already in place
        // when the library is configured.
        CODE_RESPONSE_SUCCESSFUL = 311

        // Create the new NetworkManager with all the given configurations.
        NetworkManager.initialize( this, appConfig, dbConfig, prefs,
            MessageProviderImpl(),
            RemoteUpdateProviderImpl(),
            ResponseFilePrinter(this),
            DelegatingUserDetailsHelper(),
            databaseHelper = NetworkManager.databaseHelper,
            listener = null,
            tokenRepository = null)

        // Initialize the BaseUrlSettings.
        BaseUrlSettings.initialize(this)

        // Initialize the database.
        initMyla()

        // Other initializers.
        ImageLoaderUtil.initialize(this)
        ResourceUtils.initialize(this)
        NetworkUtils.initConnectivityManager(this)

        registerForegroundReceiver()

        FirebaseApp.initializeApp(this)
    }

    private fun initMyla() {
        val config = DatabaseConfig(this)
            .setName("myla")
            .setVersion(161)
            .setLifecycleListener(DatabaseCallback())

        // initTracker is passed as a callback, so restoring user info happens when DatabaseManager
        // invokes it rather than inline here.
        DatabaseManager.initialize(config) { initTracker() }
    }

    private fun registerForegroundReceiver() {
        val mReceiver = object : BroadcastReceiver() {
            override fun onReceive(inContext: Context, intent: Intent) {
                // A missing extra reads as false, so only broadcasts that explicitly flag the
                // foreground trigger onForeground.
                if (intent.getBooleanExtra("com.welmelio.extra.IS_FOREGROUND", false)) {
                    onForeground()
                }
            }
        }

        ForegroundManager.init(this)
        ForegroundManager.registerForegroundReceiver(this, mReceiver)
    }

    private fun onForeground() {
        syncLostLogin()

        // FCM Token is updated everytime the app enters the foreground.
        sendForegroundFcmEvent()
    }

    /**
     * Triggers FCM registration check when app is in foreground.
     */
    private fun sendForegroundFcmEvent() {
        FcmRegistrationLauncher.startRegistration(this, FcmRegistrationReason.ON_FOREGROUND);
    }

    /**
     * Re-validates the stored login when there is an active session and the network is available.
     */
    private fun syncLostLogin() {
        if (!SessionManager.hasActiveSession()) {
            return
        }

        if (!NetworkUtils.isConnected(this)) {
            return
        }

        // The session property is cast to UserProfile, and its userName becomes the user id sent
        // with the last-login update.
        val userProfile = SessionManager.getCurrentSession().getProperty<Any>("EXTRA_USER_INFO") as UserProfile

        val loginIdRequest = LoginIdRequest()
        loginIdRequest.setUserId(userProfile.userName)

        // Only the network call is guarded; a failure is logged and foreground handling still goes
        // on to sendForegroundFcmEvent.
        try {
            CommonApiCallsRepository.instance.updateLastLogin(loginIdRequest)
        } catch (ex: Exception) {
            Log.e("MyLA311App", "App is in background, can not start Lost login sync.", ex);
        }
    }

    private fun initTracker() {
        SessionHelper.restoreUserInfo()
    }
}
