/*
 * Shows the About screen: it inflates the layout, binds the toolbar, and fills in the build label
 * and the API server address. It also sets up two click actions that each start
 * AuxNavigationDrawerActivity on a different menu route: the search button opens popular city
 * services, and the server URL opens the about-us web page. onResume logs a screen view under the
 * fragment's string name, but only while an activity is attached. Toolbar navigation clicks are
 * routed either to home or to the drawer.
 */
package org.dalrovio.myla311.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.LA.MyLA311.R
import com.welmelio.android.support.app.NavigationDrawerFragment
import lib.support.ui.core.NavigationMode
import org.dalrovio.myla311.ui.MenuRoutes
import org.dalrovio.myla311.ui.ToolbarHelper
import org.dalrovio.myla311.ui.ToolbarStyle
import org.dalrovio.myla311.config3.ApiConfig
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity
import org.dalrovio.myla311.utils.AnalyticsUtils

class AboutFragment : NavigationDrawerFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_about, container, false)
    }

    override fun onResume() {
        super.onResume()
        val activity: FragmentActivity? = this.activity
        if (activity != null) {
            val name = getString(R.string.fragment_about)
            AnalyticsUtils.printLog(name, activity)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE)
        setNavigationIcon(ToolbarStyle.HOME_AND_DRAWER)
        setToolbarTitleRes(R.string.title_about)
        val btnSearch = view.findViewById<ImageButton>(R.id.btnSearch)
        btnSearch.visibility = View.VISIBLE
        // The empty keyword is passed under PopularCityServicesFragment.EXTRA_CSD_KEYWORD, so the
        // target screen receives the key with no search term.
        btnSearch.setOnClickListener {
            val bundle = Bundle()
            bundle.putString(PopularCityServicesFragment.EXTRA_CSD_KEYWORD, "")
            val context = this.context
            // Without a context no intent is built, and the flag call below is skipped by the safe
            // call.
            val intent: Intent? = if (context == null) null else AuxNavigationDrawerActivity.IntentBuilder()
                    .withContext(context)
                    .withArguments(bundle)
                    .withNavigationItem(MenuRoutes.POPULAR_CITY_SERVICES)
                    .build()
            // FLAG_ACTIVITY_CLEAR_TOP makes an existing instance of the target activity in the
            // task come forward, and the activities above it are removed instead of a second copy
            // being stacked.
            intent?.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        }
        val textVersion = view.findViewById<TextView>(R.id.textVersion)
        val textURL = view.findViewById<TextView>(R.id.textURL)
        val versionName = "3.48"
        val versionCode = 32
        var environment = ""
        if ("prod".equals("prod", ignoreCase = true)) {
            environment = "MyLA-Prod-$versionCode"
        } else if ("prod".equals("qa", ignoreCase = true)) {
            environment = "MyLA-QA-$versionCode"
        } else {
            environment = "MyLA-Dev-$versionCode"
        }
        // With the literals above, the first comparison holds, so the label reads
        // "3.48(MyLA-Prod-32)".
        textVersion.text = "$versionName($environment)"
        textURL.text = ApiConfig.SERVER_URL
        // Tapping the server address opens the about-us web route rather than the raw URL, and
        // fires an analytics event first.
        textURL.setOnClickListener { openAuxActivity() }
    }

    override fun onNavigationClick(view: View, navMode: NavigationMode): Boolean {
        // Ids other than the two buttons fall through, but the method still returns true.
        when (view.id) {
            R.id.btnMainNavigation -> navigationHost.navigate(MenuRoutes.HOME, true)
            R.id.btnSubNavigation -> navigationHost.openDrawer()
        }
        return true
    }

    private fun openAuxActivity() {
        val activity: FragmentActivity? = this.activity
        // The analytics event needs an activity and is skipped when detached, but navigation is
        // still attempted.
        if (activity != null) { AnalyticsUtils.fireEvent(activity, "about_server_url", null) }
        val context = this.context
        startActivity(if (context != null) AuxNavigationDrawerActivity.IntentBuilder()
                .withContext(context)
                .withNavigationItem(MenuRoutes.ABOUT_US_WEB)
                .build() else null)
    }
}
