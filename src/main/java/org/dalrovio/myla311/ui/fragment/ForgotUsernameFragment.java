/*
 * Shows a web page for recovering a forgotten username, with a screen title from a string resource
 * and a toolbar offering back and drawer buttons.
 */
package org.dalrovio.myla311.ui.fragment;

import android.view.View;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.ui.ToolbarStyle;
import org.dalrovio.myla311.config3.BaseUrlSettings;

public class ForgotUsernameFragment extends WebViewFragment {

    @Override
    protected lib.support.ui.core.NavigationMode getNavigationMode() {
        return ToolbarStyle.BACK_AND_DRAWER;
    }

    @Override
    public boolean onNavigationClick(View view, lib.support.ui.core.NavigationMode mode) {
        // The main button goes back and the sub button opens the drawer; any other view does
        // nothing, yet true is still returned, so every click counts as handled.
        switch (view.getId()) {
            // back button
            case R.id.btnMainNavigation:
                getActivity().onBackPressed();
                break;
            case R.id.btnSubNavigation:
                getNavigationHost().openDrawer();
                break;
        }
        return true;
    }

    @Override
    protected String getTitleArgument() {
        return getString(R.string.forgot_user_id_title);
    }

    @Override
    protected String getUrlArgument() {
        // The address is formed by passing the relative path below to BaseUrlSettings.buildUrl.
        return BaseUrlSettings.buildUrl(PortalBaseUrlPath);
    }

    private static final String PortalBaseUrlPath = "portal/faces/home/supernav/forgot-username-mobile";
}
