/*
 * Shows the password-reset web page inside the shared web view screen, with back and drawer
 * buttons in the toolbar.
 */
package org.dalrovio.myla311.ui.fragment;

import android.view.View;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.ui.ToolbarStyle;

import lib.support.ui.core.NavigationMode;

public class ForgotPasswordFragment extends WebViewFragment {

    @Override
    protected NavigationMode getNavigationMode() {
        return ToolbarStyle.BACK_AND_DRAWER;
    }

    /**
     * Main navigation goes back and sub navigation opens the host's drawer; any other view does
     * nothing, but the click is still reported as handled.
     */
    @Override
    public boolean onNavigationClick(View view, NavigationMode mode) {
        switch (view.getId()) {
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
        return getString(R.string.forgot_password_title);
    }

    @Override
    protected String getUrlArgument() {
        return "https://www.ladwp.com/ladwp/faces/internal/ForgotPassword";
    }

}
