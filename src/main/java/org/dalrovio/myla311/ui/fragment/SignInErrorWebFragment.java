package org.dalrovio.myla311.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.LA.MyLA311.R;

import lib.support.ui.core.NavigationMode;

import org.dalrovio.myla311.ui.ToolbarStyle;

/**
 * The fragment which shows error page in web view
 * It has Back and Drawer navigation menu.
 */
public class SignInErrorWebFragment extends WebViewFragment {

    private String url, title;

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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Title and URL are read here, before the parent builds its view, so the getters hold
        // values when the parent asks for them.
        Bundle args = getArguments();
        title   = args.getString("org.myla311.extras.signin.error.webview.Title");
        url     = args.getString("org.myla311.extras.signin.error.webview.Url");
        return super.onCreateView(inflater, container, savedInstanceState);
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
            // Main navigation goes back, sub navigation opens the drawer; every click returns
            // true.
            getActivity().onBackPressed();
        }
        else if(btnId == R.id.btnSubNavigation) {
            getNavigationHost().openDrawer();
        }
        return true;
    }
}
