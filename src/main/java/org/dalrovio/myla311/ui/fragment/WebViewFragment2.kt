/*
 * Shows a web page for the private-property-violation flow on top of WebViewFragment, with
 * back-and-drawer toolbar navigation. In onCreate it reads the URL from the
 * "org.myla311.extras.URL" argument, and it hands this URL to the base class through
 * getUrlArgument, paired with a fixed title string. Toolbar main navigation goes back through the
 * activity, and sub navigation opens the drawer.
 */
package org.dalrovio.myla311.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import com.LA.MyLA311.R
import lib.support.ui.core.NavigationMode
import org.dalrovio.myla311.ui.ToolbarStyle

class WebViewFragment2 : WebViewFragment() {

    private var loadUrl: String? = null

    override fun getNavigationMode(): NavigationMode {
        return ToolbarStyle.BACK_AND_DRAWER
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        // Without arguments, or without that key, loadUrl stays null, and getUrlArgument returns
        // null.
        loadUrl = if (bundle == null) null else bundle.getString("org.myla311.extras.URL")
    }

    override fun onNavigationClick(view: View, navMode: NavigationMode?): Boolean {
        when (view.id) {
            R.id.btnMainNavigation -> {
                val activity: ComponentActivity? = this.activity
                // Back is delegated to the activity's own back handling instead of navigating to a
                // fixed route.
                activity?.onBackPressed()
            }
            R.id.btnSubNavigation -> navigationHost.openDrawer()
        }
        return true
    }

    override fun getTitleArgument(): String? {
        // The title comes from a resource, not from the arguments, so every page opened here shows
        // the same title.
        return getString(R.string.sr_private_property_violation_web_view_title)
    }

    override fun getUrlArgument(): String? {
        return loadUrl
    }

    companion object
}
