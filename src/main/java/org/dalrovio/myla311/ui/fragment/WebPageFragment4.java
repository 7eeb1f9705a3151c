package org.dalrovio.myla311.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.LA.MyLA311.R;

import lib.support.ui.core.NavigationMode;

import org.dalrovio.myla311.ui.ToolbarStyle;

/**
 * The fragment which shows page with title in web view
 * It has Back and Drawer navigation menu.
 */
public class WebPageFragment4 extends WebViewFragment {

    String url, title;

    @Override
    protected NavigationMode getNavigationMode() {
        return ToolbarStyle.BACK_AND_DRAWER;
    }

    @Override
    protected String getTitleArgument() {
        return title;
    }

    @Override
    protected String getUrlArgument() {
        return url;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read without a null check, so this fragment requires arguments to be set
        // before creation.
        final Bundle args = getArguments();
        // Both values may be null if the arguments lack these keys; the getters then return null.
        url  = args.getString("org.myla311.extras.URL");
        title = args.getString("org.myla311.extras.Title");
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
            // Main navigation goes back, sub navigation opens the drawer; other ids are ignored
            // but still reported as handled.
            getActivity().onBackPressed();
        }
        else if(btnId == R.id.btnSubNavigation) {
            getNavigationHost().openDrawer();
        }
        return true;
    }
}
