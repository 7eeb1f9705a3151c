/*
 * Keeps the last device language seen as a Country, stored as Gson JSON under its own key in the
 * default shared preferences. This is separate from the app's chosen language, which LocaleHelper
 * keeps.
 */
package org.dalrovio.myla311.locale

import android.content.Context
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import org.dalrovio.myla311.reference.Country

object DeviceLanguageStore {
    private const val DEVICE_LANGUAGE: String = "Locale_store_device_language"

    fun getDeviceLanguage(context: Context): Country? {
        val raw: String? =
            PreferenceManager.getDefaultSharedPreferences(context).getString(
                DEVICE_LANGUAGE,
                null
            )
        val language: Country?
        if (raw == null) {
            language = Country()
            language.code = "en"
        } else {
            language = Gson().fromJson(
                raw,
                Country::class.java
            )
        }
        return language
    }

    fun setDeviceLanguage(context: Context, language: Country?) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(
            DEVICE_LANGUAGE,
            Gson().toJson(language)
        ).apply()
    }
}
