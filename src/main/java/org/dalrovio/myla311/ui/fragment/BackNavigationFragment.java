package org.dalrovio.myla311.ui.fragment;

import android.view.View;

import com.LA.MyLA311.R;

import lib.support.ui.core.NavigationMode;

/**
 * Web view fragment that only handles back navigation.
 */
public class BackNavigationFragment extends WebViewFragment {

    /**
     * Current implementation only handles back navigation.
     * @param view  the navigation button
     * @param mode  the navigation mode
     */
    @Override
    public boolean onNavigationClick(View view, NavigationMode mode) {
        // Only the main navigation button goes back; every click is still consumed by returning
        // true.
        int btnId = view.getId();
        if(btnId == R.id.btnMainNavigation) {
            getActivity().onBackPressed();
        }
        return true;
    }
}
