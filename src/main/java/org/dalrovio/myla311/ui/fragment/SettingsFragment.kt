/*
 * Settings screen in the navigation drawer that shows the saved app language and offers two routes
 * out of the screen. The profile row opens the language settings screen, and the search button
 * opens popular city services with an empty keyword. Toolbar clicks either go home or open the
 * drawer.
 */
package org.dalrovio.myla311.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.LA.MyLA311.R
import com.welmelio.android.support.app.NavigationDrawerFragment
import lib.support.ui.core.NavigationMode
import org.dalrovio.myla311.ui.MenuRoutes
import org.dalrovio.myla311.ui.ToolbarHelper
import org.dalrovio.myla311.ui.ToolbarStyle
import org.dalrovio.myla311.locale.LocaleHelper
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity
import org.dalrovio.myla311.utils.ServiceRequestUtils

class SettingsFragment : NavigationDrawerFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar is bound first so that the navigation icon and title set next apply to it.
        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE)
        setNavigationIcon(ToolbarStyle.HOME_AND_DRAWER)
        setToolbarTitleRes(R.string.title_settings)

        val btnSearch = view.findViewById<View>(R.id.btnSearch)
        btnSearch.visibility = View.VISIBLE
        btnSearch.setOnClickListener { onSearchClick(it) }

        (this.view?.findViewById<View>(R.id.layoutProfile) as LinearLayout).setOnClickListener(this::onProfileClick)

        // With a null context, selectedLang is null; isNullOrEmpty is then true for the null
        // country, so lanCode becomes selectedLang?.code, which is null.
        val selectedLang = context?.let { LocaleHelper.getSavedLanguage(it) }
        // Language code, with "_<country>" appended when a country is set
        val lanCode = if(selectedLang?.country.isNullOrEmpty()) selectedLang?.code else "${selectedLang?.code}_${selectedLang?.country}"

        (this.view?.findViewById<View>(R.id.txtLanguage) as TextView).text = context?.let {
            // The text becomes null when context is null.
            ServiceRequestUtils.translateLabel(it, lanCode) }

    }


    /**
     * Returns true for every view id, so the click counts as handled even when the id matches
     * neither branch.
     */
    override fun onNavigationClick(v: View, navigationMode: NavigationMode): Boolean {
        when (v.id) {
            R.id.btnMainNavigation -> navigationHost.navigate(MenuRoutes.HOME,true)
            R.id.btnSubNavigation -> navigationHost.openDrawer()
        }

        return true
    }

    /**
     * Routes AuxNavigationDrawerActivity to the SETTINGS_LANGUAGE item, using the fragment's
     * context to build the intent.
     */
    private fun openLanguageSettings() {
        startActivity(
            context?.let {
                AuxNavigationDrawerActivity.IntentBuilder()
                    .withContext(it)
                    .withNavigationItem(MenuRoutes.SETTINGS_LANGUAGE)
                    .build()
            }
        )
    }


    /**
     * Nothing is started when the fragment has no context. The empty keyword extra opens popular
     * city services without a search term. FLAG_ACTIVITY_CLEAR_TOP clears any activities above an
     * existing instance of the target in the task.
     */
    private fun onSearchClick(view: View) {
        val ctx = context
        if (ctx != null) {
            val extras = Bundle().apply {
                putString(PopularCityServicesFragment.EXTRA_CSD_KEYWORD, "")
            }

            val intent = AuxNavigationDrawerActivity.IntentBuilder()
                .withContext(ctx)
                .withArguments(extras)
                .withNavigationItem(MenuRoutes.POPULAR_CITY_SERVICES)
                .build()
                .apply { flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP) }

            startActivity(intent)
        }
    }

    /**
     * The unused View parameter lets this function match the click-listener signature for the
     * this::onProfileClick reference.
     */
    private fun onProfileClick(view: View) {
        openLanguageSettings()
    }

}
