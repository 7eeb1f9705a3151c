/*
 * Converts between Locale and the app's Country type, and decides whether two Country values are
 * the same language. Missing input falls back to English.
 */
package org.dalrovio.myla311.locale

import org.dalrovio.myla311.reference.Country
import java.util.Locale

object LocaleUtils {
    // Chinese variants must also match by country
    public fun isSameLanguage(
        first: Country?,
        second: Country?
    ): Boolean {
        // Non-Chinese values compare by code alone, for example en/US and en/GB match; two nulls
        // also match.
        if (first?.code != "zh") {
            return first?.code == second?.code
        }
        return first?.code == second?.code && first?.country == second?.country
    }

    /**
     * A null locale gives English with the country left unset.
     */
    fun fromLocale(locale: Locale?): Country {
        val language: Country = Country()
        if (locale == null) {
            language.code = "en"
        } else {
            language.code = locale.language
            language.country = locale.country
        }
        return language
    }

    /**
     * A null Country or an empty code falls back to English. A null or empty country gives a
     * Locale with the language only.
     */
    fun toLocale(language: Country?): Locale {
        if (language == null) {
            return Locale("en", "")
        }
        val code: String? = language.code
        if (code != null && !code.isEmpty()) {
            val country: String? = language.country
            return if (country == null || country.isEmpty()) Locale(language.code ?: "en")
            else Locale(language.code ?: "en", language.country ?: "")
        }
        return Locale("en")
    }
}
