/*
 * Shows a web page through the WebViewFragment base. It reads the URL and title from the fragment
 * arguments in onCreate and hands them to the base through the argument getters. The toolbar
 * offers back and drawer navigation.
 */
package org.dalrovio.myla311.ui.fragment

import android.os.Bundle
import android.view.View
import com.LA.MyLA311.R
import lib.support.ui.core.NavigationMode
import org.dalrovio.myla311.ui.ToolbarStyle

class WebPageFragment2 : WebViewFragment() {

    private var pageTitle: String? = null

    private var loadUrl: String? = null

    // Reads the page URL and title from the fragment arguments
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, or a missing key, the URL and title stay null.
        arguments?.let {
            loadUrl = it.getString("org.myla311.extras.URL")
            pageTitle = it.getString("org.myla311.extras.TITLE")
        }
    }

    override fun getTitleArgument(): String? {
        return pageTitle
    }

    override fun getNavigationMode(): NavigationMode {
        return ToolbarStyle.BACK_AND_DRAWER
    }

    override fun getUrlArgument(): String? {
        return loadUrl
    }

    override fun onNavigationClick(v: View, mode: NavigationMode): Boolean {
        when (v.id) {
            R.id.btnMainNavigation -> activity?.onBackPressed()
            R.id.btnSubNavigation -> navigationHost.openDrawer()
        }
        // Returns true for any view id, so every navigation click counts as handled, even from
        // other buttons.
        return true
    }

    companion object
}
