/*
 * Shows a city utility bill payment page inside the shared web view screen. It supplies its title
 * and a fixed start address through the two argument hooks, and logs a screen view to analytics on
 * every resume.
 */
package org.dalrovio.myla311.ui.fragment;

import android.app.Activity;
import android.view.View;

import com.LA.MyLA311.R;

import lib.support.ui.core.NavigationMode;

import org.dalrovio.myla311.ui.ToolbarStyle;
import org.dalrovio.myla311.utils.AnalyticsUtils;

public class BillPayLadwpFragment extends WebViewFragment {
    @Override
    protected NavigationMode getNavigationMode() {
        return ToolbarStyle.BACK_AND_DRAWER;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logging on resume rather than on creation means that coming back to this screen from
        // another activity also counts as a view.
        AnalyticsUtils.INSTANCE.printLog(getString(R.string.fragment_bill_pay_ladwpf), getActivity());
    }

    @Override
    public boolean onNavigationClick(View view, NavigationMode mode) {
        // The main navigation button acts as back and the secondary one opens the drawer; true is
        // returned for every click, including ids that match neither.
        int id = view.getId();
        if (id == R.id.btnMainNavigation) {
            Activity activity = getActivity();
            activity.onBackPressed();
        } else if (id == R.id.btnSubNavigation) {
            getNavigationHost().openDrawer();
        }
        return true;
    }

    @Override
    protected String getTitleArgument() {
        return getString(R.string.bill_pay_title_ladwp_city_bill_pay);
    }

    @Override
    protected String getUrlArgument() {
        return "https://www.ladwp.com";
    }
}
