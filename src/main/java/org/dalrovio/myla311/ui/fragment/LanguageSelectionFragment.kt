/*
 * Lists the languages loaded from the country provider and lets the user pick one. Picking a
 * language other than the saved one changes it through LocaleHelper, while picking the current one
 * just goes back. onViewCreated wires the toolbar, a search button that opens popular city
 * services in AuxNavigationDrawerActivity, and the list, whose clicks go through selectLanguage.
 */
package org.dalrovio.myla311.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import com.LA.MyLA311.R
import com.welmelio.android.support.app.NavigationDrawerFragment
import lib.support.ui.core.NavigationMode
import org.dalrovio.myla311.ui.MenuRoutes
import org.dalrovio.myla311.ui.ToolbarHelper
import org.dalrovio.myla311.ui.ToolbarStyle
import org.dalrovio.myla311.locale.LocaleHelper
import org.dalrovio.myla311.locale.LocaleUtils
import org.dalrovio.myla311.reference.Country
import org.dalrovio.myla311.reference.CountryProviderFactory
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity

class LanguageSelectionFragment : NavigationDrawerFragment() {

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_language_selection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE)
        setNavigationIcon(ToolbarStyle.BACK_AND_DRAWER)
        setToolbarTitleRes(R.string.settings_title_choose_language)

        // The search button is made visible here, and its click does nothing when the fragment has
        // no context.
        view.findViewById<View>(R.id.btnSearch).apply {
            visibility = View.VISIBLE
            setOnClickListener {
                this@LanguageSelectionFragment.context?.run {
                    val args: Bundle = Bundle().apply {
                        // The keyword argument is present but empty, so the target screen opens
                        // with no search text.
                        putString(PopularCityServicesFragment.EXTRA_CSD_KEYWORD, "")
                    }

                    val intent: Intent = AuxNavigationDrawerActivity.IntentBuilder()
                        .withContext(this)
                        .withArguments(args)
                        .withNavigationItem(MenuRoutes.POPULAR_CITY_SERVICES)
                        .build()
                    // With NEW_TASK and CLEAR_TOP, if the target activity already runs in the
                    // task, the activities above it are cleared instead of a new copy being
                    // stacked on top.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    this@LanguageSelectionFragment.startActivity(intent)
                }
            }
        }

        // setup list
        val languages: List<Country>? =
            activity?.let { CountryProviderFactory.createProvider().loadCountries(it) }

        // ArrayAdapter shows each Country by its toString in textLanguage; with no context the
        // adapter is null and the list stays empty.
        val adapter: ArrayAdapter<Country>? = context?.let { context ->
            ArrayAdapter<Country>(context,
                R.layout.list_item_language,
                R.id.textLanguage,
                languages as MutableList<Country>)
        }
        this.view?.findViewById<ListView>(R.id.languageList)!!.adapter = adapter

        this.view?.findViewById<ListView>(R.id.languageList)!!.onItemClickListener =
            AdapterView.OnItemClickListener { parent, _, position, _ ->
                val language: Country =
                    parent.adapter.getItem(position) as Country
                selectLanguage(language)
            }
    }

    /**
     * Main navigation acts as back, and sub navigation opens the drawer.
     */
    override fun onNavigationClick(v: View, navigationMode: NavigationMode): Boolean {
        when (v.id) {
            R.id.btnMainNavigation -> {
                activity?.onBackPressed()
            }
            R.id.btnSubNavigation -> {
                navigationHost.openDrawer()
            }
        }

        // True is returned for every view, so a click counts as handled even when its id matches
        // neither case.
        return true
    }

    private fun selectLanguage(language: Country) {
        // Compares the saved language with the picked one; with no context, null is passed as the
        // saved value.
        if (!LocaleUtils.isSameLanguage(context?.let { currentContext ->
                LocaleHelper.getSavedLanguage(
                    currentContext
                )
            },
                language)) {
            context?.let {
                // In this branch the fragment does not navigate away itself; what happens next is
                // left to LocaleHelper.
                LocaleHelper.changeLanguage(it, language)
            }
        } else {
            // Picking the language already saved just leaves the screen and changes nothing.
            activity?.onBackPressed()
        }
    }
}
