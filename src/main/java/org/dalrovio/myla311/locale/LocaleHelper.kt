/*
 * Applies the language the user picked in the app, stored as a JSON Country in default shared
 * preferences, to contexts and resources, and watches for device language changes. initLocale runs
 * at start-up: it registers a LOCALE_CHANGED receiver and activity lifecycle callbacks, checks and
 * stores the device language, and returns a context in the saved language. wrapContext wraps later
 * contexts the same way. changeLanguage saves a new choice, clears cached data, restarts the main
 * screen as a fresh task, and sets a flag that the next created activity consumes.
 */
package org.dalrovio.myla311.locale

import android.annotation.TargetApi
import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import org.dalrovio.myla311.reference.Country
import org.dalrovio.myla311.servicerequest.RequestHolder
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity
import org.dalrovio.myla311.ui.activity.MainNavigationDrawerActivity
import org.dalrovio.myla311.ui.fragment.ServiceRequestFragment
import org.dalrovio.myla311.ui.fragment.ServiceRequestTypeFragment
import org.dalrovio.myla311.utils.ResourceUtils
import java.util.Locale

object LocaleHelper {

    private const val SELECTED_LANGUAGE: String = "Locale.Helper.Selected.Language"
    /**
     * Set to true by changeLanguage when the fragment it picks is a service request form or type
     * screen.
     */
    var avoidSavingSRWrapperInSRForm: Boolean? = false
    var avoidSavingSRWrapperInSRList: Boolean? = false
    /**
     * Set by changeLanguage and cleared by the next onActivityCreated.
     */
    private var isLocaleChanged: Boolean? = false
    /**
     * Held so the receiver is registered at most once while this object lives.
     */
    private var mLangReceiver: BroadcastReceiver? = null

    /**
     * Reads Resources.getSystem() so the device setting is seen, not the locale applied to the
     * app's own resources. From API 24 the first entry of the locale list is used.
     */
    private val systemLocale: Locale
        get() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val locale: Locale = Resources.getSystem()
                    .configuration.locales.get(0)
                return locale
            }
            val locale: Locale = Resources.getSystem()
                .configuration.locale
            return locale
        }

    // Chinese is told apart by script, mapped to the matching country
    private val languageLocale: Locale
        get() {
            val locale: Locale = systemLocale
            if (locale.language == "zh") {
                val script: String? = locale.script
                return if (script == "Hans") {
                    Locale(systemLocale.language, "CN")
                } else if (script == "Hant") {
                    Locale(systemLocale.language, "TW")
                } else {
                    Locale(systemLocale.language, systemLocale.country)
                }
            } else {
                return Locale(systemLocale.language)
            }
        }

    private fun loadLanguage(context: Context): Country {
        val string: String? =
            PreferenceManager.getDefaultSharedPreferences(context)
                .getString(SELECTED_LANGUAGE, null)
        val language: Country
        if (string == null) {
            language = Country()
            language.code = "en"
        } else {
            language = Gson().fromJson(string, Country::class.java)
        }
        return language
    }

    /**
     * NEW_TASK with CLEAR_TASK finishes the whole task and starts the main screen fresh, so every
     * screen reloads in the new language. NEW_TASK also allows starting from a non-activity
     * context.
     */
    private fun restartMainActivity(context: Context) {
        val intent: Intent = Intent(context, MainNavigationDrawerActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
    }

    private fun saveLanguage(context: Context, language: Country?) {
        val edit: SharedPreferences.Editor = PreferenceManager
            .getDefaultSharedPreferences(context)
            .edit()
        edit.putString(SELECTED_LANGUAGE, Gson().toJson(language))
        edit.apply()
    }

    /**
     * Saves first so the choice persists. From API 24 only the returned context carries the
     * locale, while below that the given context's resources are changed in place.
     */
    private fun applyLocale(
        context: Context,
        language: Country?
    ): Context {
        saveLanguage(context, language)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createConfigurationContext(context, language)
        }
        return updateResourcesLocale(context, language)
    }

    private fun registerLifecycleCallbacks(application: Application) {
        application.registerActivityLifecycleCallbacks(ActivityCallbacks())
    }

    private fun registerLocaleReceiver(context: Context) {
        if (mLangReceiver == null) {
            mLangReceiver = LocaleChangeReceiver()
            val filter = IntentFilter("android.intent.action.LOCALE_CHANGED")
            context.registerReceiver(mLangReceiver, filter)
        }
    }

    /**
     * Also sets the process-wide default Locale, so formatting outside resources follows the
     * choice.
     */
    @TargetApi(24)
    private fun createConfigurationContext(
        base: Context,
        language: Country?
    ): Context {
        val locale: Locale = LocaleUtils.toLocale(language)
        Locale.setDefault(locale)
        // The configuration from base's resources is updated and passed on, and
        // createConfigurationContext returns a new context whose resources use it.
        val configuration: Configuration = base.resources.configuration
        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)
        return base.createConfigurationContext(configuration)
    }

    private fun updateResourcesLocale(
        context: Context,
        language: Country?
    ): Context {
        val locale: Locale = LocaleUtils.toLocale(language)
        Locale.setDefault(locale)
        val resources: Resources = context.resources
        val configuration: Configuration = resources.configuration
        // Below API 24 the single locale field is set, and updateConfiguration pushes it into the
        // existing resources.
        configuration.locale = locale
        configuration.setLayoutDirection(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return context
    }

    fun getSavedLanguage(context: Context): Country = loadLanguage(context)

    fun initLocale(application: Application, context: Context): Context {
        val savedLanguage: Country = loadLanguage(context)
        registerLocaleReceiver(context)
        // Checked before the store on the next lines, so the comparison uses the value kept from
        // the previous run. Afterwards both hold the current device language.
        LanguageChangeDialogs.checkLanguageChange(context, languageLocale)
        val deviceLanguage: Country =
            LocaleUtils.fromLocale(languageLocale)
        DeviceLanguageStore.setDeviceLanguage(context, deviceLanguage)
        registerLifecycleCallbacks(application)
        return applyLocale(context, savedLanguage)
    }

    fun wrapContext(
        context: Context
    ): Context = applyLocale(context, loadLanguage(context))

    fun changeLanguage(context: Context, language: Country) {
        // The returned context is not kept; the saved preference is what wrapContext reads
        // afterwards.
        applyLocale(context, language)
        // Drops cached tables and the in-memory request wrapper, so data in the old language is
        // not reused.
        UserInfoCacheCleaner.clearUserInfo()
        RequestHolder.clearWrapper()
        restartMainActivity(context)
        // Set after the restart is requested; the callbacks read it when the next activity is
        // created.
        isLocaleChanged = true
        val auxNavigationDrawerActivity: AuxNavigationDrawerActivity? = context as? AuxNavigationDrawerActivity
        if (auxNavigationDrawerActivity != null) {
            val fragmentManager: FragmentManager = auxNavigationDrawerActivity.supportFragmentManager
            val backStackCount: Int = fragmentManager.backStackEntryCount
            // Uses the last back stack index, or 0 when the stack is empty; for example, two
            // entries give index 1. getOrNull returns null if fewer fragments are attached.
            val index: Int = if (backStackCount > 0) backStackCount - 1 else backStackCount
            val fragment: Fragment? = fragmentManager.fragments.getOrNull(index)
            if (fragment is ServiceRequestFragment || fragment is ServiceRequestTypeFragment) {
                avoidSavingSRWrapperInSRForm = true
                avoidSavingSRWrapperInSRList = true
            }
        }
    }

    private class ActivityCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // After a language change, the first activity created becomes ResourceUtils' context.
            // The flag is then cleared so later activities do not replace it.
            if (isLocaleChanged == true) {
                isLocaleChanged = false
                ResourceUtils.setContext(activity)
            }
        }

        override fun onActivityDestroyed(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {
        }

        /**
         * Queued language prompts appear here, on whichever screen comes to the front.
         */
        override fun onActivityResumed(activity: Activity) {
            LanguageChangeDialogs.showPendingDialog(activity)
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }
    }

    class LocaleChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Only updates the stored device language and pending flags; any prompt waits for the
            // next activity resume.
            LanguageChangeDialogs.checkLanguageChange(context, languageLocale)
        }
    }
}
