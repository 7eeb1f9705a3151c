package org.dalrovio.myla311.ui.fragment;

import android.view.View;

import com.LA.MyLA311.R;

import lib.support.ui.core.NavigationMode;

import org.dalrovio.myla311.ui.ToolbarStyle;

/**
 * The fragment which shows ChangePassword page in web view
 * It has Back and Drawer navigation menu.
 */
public class ChangePasswordFragment extends WebViewFragment {

    @Override
    protected NavigationMode getNavigationMode() {
        return ToolbarStyle.BACK_AND_DRAWER;
    }


    @Override
    protected String getTitleArgument() {
        // The title comes from a string resource while the URL below is fixed, so neither depends
        // on arguments.
        return getString(R.string.title_change_password);
    }

    @Override
    protected String getUrlArgument() {
        return "https://www.ladwp.com/ladwp/faces/internal/ForgotPassword";
    }

    /**
     * Click event of navigation(Back and Drawer) buttons.
     * @param view  the navigation button
     * @param mode  the navigation mode
     */
    @Override
    public boolean onNavigationClick(View view, NavigationMode mode) {
        int btnId = view.getId();
        if(btnId == R.id.btnMainNavigation) {
            // Main navigation goes back, sub navigation opens the drawer; all clicks are consumed.
            getActivity().onBackPressed();
        }
        else if(btnId == R.id.btnSubNavigation) {
            getNavigationHost().openDrawer();
        }
        return true;
    }
}
