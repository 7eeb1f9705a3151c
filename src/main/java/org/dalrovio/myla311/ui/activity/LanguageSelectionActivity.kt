package org.dalrovio.myla311.ui.activity

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.LA.MyLA311.R
import org.dalrovio.myla311.locale.LocaleHelper
import org.dalrovio.myla311.reference.CountryProviderFactory
import org.dalrovio.myla311.reference.Country

/**
 * An activity that presents a selection of Language items in a List.<br></br>
 * On selecting a Language, applies it and marks the language selection as done.
 */
class LanguageSelectionActivity : AppCompatActivity() {

    /** Overrides [AppCompatActivity] to wrap the context. */
    override fun attachBaseContext(newBase: Context?) = super.attachBaseContext(newBase?.let { LocaleHelper.wrapContext(it) })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_language_selection)
        val textTitle: TextView? = findViewById(R.id.textTitle)
        textTitle?.visibility = View.VISIBLE
        // This lookup is not null-checked, unlike the line above, so the layout must contain
        // R.id.textTitle or onCreate throws.
        findViewById<TextView>(R.id.textTitle).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22.0f)
        findViewById<TextView>(R.id.textTitle)?.setText(R.string.app_name)

        val listCountries = CountryProviderFactory.createProvider().loadCountries(this)
        // Each row shows the item's toString() in R.id.textLanguage; the click listener casts rows
        // back to Country, the type the provider returns.
        val cityAdapterCountry = ArrayAdapter(this, R.layout.list_item_language, R.id.textLanguage, listCountries)
        findViewById<ListView>(R.id.listLanguages).adapter = cityAdapterCountry
        findViewById<ListView>(R.id.listLanguages).onItemClickListener = onItemClickListener(this)
    }

    /**
     * Respond when a language is clicked from the list.
     *
     * @return An [AdapterView.OnItemClickListener].
     */
    private fun onItemClickListener(main_activity: LanguageSelectionActivity): AdapterView.OnItemClickListener? {
        // The view and id arguments are unused; the item is read back from the adapter by
        // position.
        return AdapterView.OnItemClickListener { parent, view, position, id ->
            val item = parent.adapter.getItem(position)
            main_activity.selectLanguage(item as Country)
        }
    }

    /**
     * The language is applied first and the flag is cleared second; the selection screen is only
     * shown again while the flag stays true.
     */
    private fun selectLanguage(language: Country) {
        LocaleHelper.changeLanguage(this, language)
        markLanguageSelectionDone(this)
    }

    companion object {
        private const val EXTRA_LANGUAGE_SELECTION_REQUIRED = "com.app.extras.LanguageSelection"

        /**
         * Defaults to true, so a first run with no stored value always asks for a language.
         */
        fun isLanguageSelectionRequired(context: Context): Boolean {
            // Both methods must open the same preferences file, named after this class, or the
            // flag written here would never be read back.
            val prefs = context.getSharedPreferences(LanguageSelectionActivity::class.java.name, Context.MODE_PRIVATE)
            return prefs.getBoolean(EXTRA_LANGUAGE_SELECTION_REQUIRED, true)
        }

        fun markLanguageSelectionDone(context: Context) {
            val prefs = context.getSharedPreferences(LanguageSelectionActivity::class.java.name, Context.MODE_PRIVATE)
            val editor = prefs.edit()
            editor.putBoolean(EXTRA_LANGUAGE_SELECTION_REQUIRED, false)
            // apply() writes asynchronously; the in-memory value changes at once, so a read right
            // after this returns false.
            editor.apply()
        }
    }
}
