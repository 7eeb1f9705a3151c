/*
 * Supplies the network library with this app's REST, logging and auth settings, plus the push
 * token and feature switches. The three config objects are built once per instance, but their url
 * members are getters over base, so they follow the prefs each time they are read. contextWrapper,
 * deviceId and the literal strings are fixed when the object is built. The deviceId in authConfig
 * is a getter over logCampConfig.deviceId, so both report one id, and a reassignment of that var
 * shows through both.
 */
package org.dalrovio.myla311.config

import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import com.ralvitia.networklib.auth.AuthConfig
import com.ralvitia.networklib.log.LogCampConfig
import com.ralvitia.networklib.network.config.AppConfig
import com.ralvitia.networklib.network.config.RestConfig
import com.ralvitia.networklib.network.config.ServerUrl
import com.ralvitia.networklib.retrofit.ServiceGenerator
import com.ralvitia.networklib.utils.ContextWrapper
import org.dalrovio.myla311.config2.ServiceUrls
import org.dalrovio.myla311.config3.ApiConfig
import org.dalrovio.myla311.core.fcm.FcmPreferences
import java.util.ArrayList
import java.util.HashMap

/**
 * The network library's configuration for this app. Every server url is built on one base: the
 * base-URL setting (org.myla311.extras.BaseURL in prefs), else ApiConfig.BASE_URL; it is read on
 * each use, so a change to the setting applies to the next call.
 */
class AppConfigImpl(context: Context, private val prefs: SharedPreferences) : AppConfig {

    /**
     * Every later lookup (ContextWrapper, ANDROID_ID, FcmPreferences) uses the application
     * context, and the constructor's Context argument is not kept as a property.
     */
    private val appContext: Context = context.applicationContext

    /**
     * A stored empty string counts as unset: takeIf drops it and the elvis falls back to
     * ApiConfig.BASE_URL. Any non-empty value is used exactly as stored, with nothing checked or
     * appended.
     */
    private val base: String
        get() = prefs.getString(ServiceGenerator.BASE_URL_SETTING, null)?.takeIf { it.isNotEmpty() }
            ?: ApiConfig.BASE_URL

    override val restConfig: RestConfig = object : RestConfig {
        override val host: String get() = base
        override val baseUrl: String get() = base
        override val tokenEndPoint: String = "oauth/token"
        // A getter, so each read builds a new list: the first entry follows base, and the second
        // is a fixed directory url that the setting never changes.
        override val serverURLs: ArrayList<ServerUrl>
            get() = arrayListOf(
                ServerUrl("MyLA311", base),
                ServerUrl("City Service Directory", ServiceUrls.URL_CITY_SERVICE_DIRECTORY)
            )
        override val pinningPublicKeyHash: String = ""
        override val capUrl: String = ""
        override val capEndPoint: String = ""
        override val cepUrl: String = ""
        override val cepEndPoint: String = ""
        override val contextWrapper: ContextWrapper = ContextWrapper(appContext)
        override val isLoggingEnabled: Boolean = false
        override val signInEndPoint: String = "myla311router/mylasrbe/1/Login"
    }

    override val logCampConfig: LogCampConfig = object : LogCampConfig {
        // Plain concatenation, so base has to end with a slash: a base ending in /x/ gives
        // .../x/logcamp/logger, while a base ending in /x gives .../xlogcamp/logger.
        override val logCampLoggerUrl: String get() = base + "logcamp/logger"
        override val logCampProfilerUrl: String get() = base + "logcamp/profiler"
        override var loggerPath: String = "logcamp/logger"
        override var ratingPath: String = "LoggerRating"
        override var avgRatingPath: String = "LoggerRating/average"
        override val appId: String = "MyLA311"
        override val appKey: String = "MyLA311-Android"
        // Settings.Secure.getString can return null, and the elvis turns that into "". The lookup
        // runs once, when this object is built.
        override var deviceId: String =
            Settings.Secure.getString(appContext.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        override var maxActiveSessions: Int = 1
        // Starts as an empty, mutable map, and being a var it can be replaced as a whole.
        override var logCampHeaderToken: HashMap<String, String> = HashMap()
        override val baseUrl: String get() = base
    }

    /**
     * No default token: the app's calls are sent without an Authorization header.
     */
    override val authConfig: AuthConfig = object : AuthConfig {
        override val defaultAuthHeader: String = ""
        override val username: String = ""
        override val password: String = ""
        override val grantTypeAccess: String = "password"
        override val grantTypeRefresh: String = "refresh_token"
        override val scope: String = ""
        override val realm: String = ""
        override val authType: String = ""
        override val authSource: String = ""
        override val isDefaultAuthEnabled: Boolean = false
        override val deviceId: String? get() = logCampConfig.deviceId
    }

    /**
     * The Firebase messaging token that the FCM registration stored, or "" before it has one.
     */
    override val pushNotificationToken: String
        get() = FcmPreferences(appContext).getStringPref(FcmPreferences.PREF_FCM_ID) ?: ""

    override val isServiceProfilingEnabled: Boolean = false
    /**
     * Of the six switches here, only endpoint logging is on.
     */
    override val isEndPointLogEnabled: Boolean = true
    override val isCertificatePinningEnabled: Boolean = false
    override val isLogFailureWithLogCampId: Boolean = false
    override val isInterceptorLoggingEnabled: Boolean = false
    override val isAllResponsesLoggingEnabled: Boolean = false
}
