/*
 * Shows a web page in the inherited web view screen: onCreate reads the address from the arguments
 * into url3, and the base class pulls it and a fixed title through getUrlArgument and
 * getTitleArgument.
 */
package org.dalrovio.myla311.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.LA.MyLA311.R;

import lib.support.ui.core.NavigationMode;

import org.dalrovio.myla311.ui.ToolbarStyle;

public class ConfinedWebViewFragment extends WebViewFragment {

    String url3;

    @Override
    protected NavigationMode getNavigationMode() {
        return ToolbarStyle.BACK_AND_DRAWER;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments must be present here; if the URL key is missing, url3 stays null.
        url3 = getArguments().getString("org.myla311.extras.URL");
    }

    @Override
    public boolean onNavigationClick(View view, NavigationMode mode) {
        switch (view.getId()) {
            case R.id.btnMainNavigation:
                getActivity().onBackPressed();
                break;
            case R.id.btnSubNavigation:
                getNavigationHost().openDrawer();

        }

        // Returns true for every view, even ids matching neither case.
        return true;
    }

    @Override
    protected String getTitleArgument() {
        return getString(R.string.animal_service_confined_web_view_title);
    }

    @Override
    protected String getUrlArgument() {
        return url3;
    }
}
