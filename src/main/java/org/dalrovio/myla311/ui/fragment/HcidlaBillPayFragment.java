/*
 * Shows the HCIDLA bill pay page in the web view base class, which gets its title and address from
 * the two argument getters, and logs a screen view with analytics each time the fragment resumes.
 */
package org.dalrovio.myla311.ui.fragment;

import android.view.View;

import com.LA.MyLA311.R;

import lib.support.ui.core.NavigationMode;

import org.dalrovio.myla311.ui.ToolbarStyle;
import org.dalrovio.myla311.utils.AnalyticsUtils;

public class HcidlaBillPayFragment extends WebViewFragment {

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
        AnalyticsUtils.INSTANCE.printLog(getString(R.string.fragment_bill_pay_hcidla), getActivity());
    }

    @Override
    protected String getTitleArgument() {
        return getString(R.string.bill_pay_title_hcidla_city_bill_pay);
    }

    @Override
    protected String getUrlArgument() {
        return  "https://hcidlabill.org";
    }

    @Override
    public boolean onNavigationClick(View toolbarChild, NavigationMode navMode) {
        // The main navigation button goes back and the sub navigation button opens the drawer; any
        // other toolbar child is ignored, but true is still returned for every click.
        switch (toolbarChild.getId()) {
            case R.id.btnMainNavigation:
                getActivity().onBackPressed();
                break;
            case R.id.btnSubNavigation:
                getNavigationHost().openDrawer();
                break;
        }
        return true;
    }
}
