/*
 * Shows the animal services web page in the shared web view screen. It takes its title from a
 * string resource, uses a fixed address, and sets a toolbar with both a back button and a drawer
 * button.
 */
package org.dalrovio.myla311.ui.fragment;

import android.view.View;

import com.LA.MyLA311.R;

import lib.support.ui.core.NavigationMode;
import org.dalrovio.myla311.ui.ToolbarStyle;

/**
 * Display a web page for animal-related services.
 *
 */
public class AnimalServicesWebFragment extends WebViewFragment {

    @Override
    protected NavigationMode getNavigationMode() {
        return ToolbarStyle.BACK_AND_DRAWER;
    }

    @Override
    public boolean onNavigationClick(View v, NavigationMode mode) {
        // Every click is reported as handled by returning true, even for ids that match neither
        // button.
        switch (v.getId()) {
            case R.id.btnSubNavigation:
                getNavigationHost().openDrawer();
                break;
            case R.id.btnMainNavigation:
                getActivity().onBackPressed();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected String getTitleArgument() {
        return getString(R.string.animal_service_loose_web_view_title);
    }

    @Override
    protected String getUrlArgument() {
        return "http://www.laanimalservices.com";
    }
}
