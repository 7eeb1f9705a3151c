/*
 * Builds the list of languages the app offers, each as a Country holding a language code, a region
 * only for the two Chinese variants, and a display name read from string resources through the
 * given Context.
 */
package unnamed

import android.content.Context

import com.LA.MyLA311.R

import org.dalrovio.myla311.reference.Country
import org.dalrovio.myla311.reference.CountryProvider

import java.util.ArrayList

class SupportedLanguageProvider : CountryProvider {

    public override fun loadCountries(context: Context): List<Country> {
        // A new list is built on each call; nothing is cached between calls.
        val supportedLanguages: MutableList<Country> = ArrayList();
        val englishMetadata: Country = Country()
        englishMetadata.code = "en"
        englishMetadata.name = context.getString(R.string.city_supported_language_english)
        val spanishMetadata: Country = Country()
        spanishMetadata.code = "es"
        spanishMetadata.name = context.getString(R.string.city_supported_language_spanish)
        val chineseSimpMetadata: Country = Country()
        // Both Chinese entries share code zh, so only the country value CN or TW tells simplified
        // from traditional.
        chineseSimpMetadata.code = "zh"
        chineseSimpMetadata.country = "CN"
        chineseSimpMetadata.name =
            context.getString(R.string.city_supported_language_simplified_chinese)
        val chineseTradMetadata: Country = Country()
        chineseTradMetadata.code = "zh"
        chineseTradMetadata.country = "TW"
        chineseTradMetadata.name =
            context.getString(R.string.city_supported_language_traditional_chinese)
        val armenianMetadata: Country = Country()
        armenianMetadata.code = "hy"
        armenianMetadata.name = context.getString(R.string.city_supported_language_armenian)
        val koreanMetadata: Country = Country()
        koreanMetadata.code = "ko"
        koreanMetadata.name = context.getString(R.string.city_supported_language_korean)

        // The order of these adds is the order callers receive: English, Spanish, simplified and
        // traditional Chinese, Armenian, Korean.
        supportedLanguages.add(englishMetadata)
        supportedLanguages.add(spanishMetadata)
        supportedLanguages.add(chineseSimpMetadata)
        supportedLanguages.add(chineseTradMetadata)
        supportedLanguages.add(armenianMetadata)
        supportedLanguages.add(koreanMetadata)
        return supportedLanguages
    }

}
