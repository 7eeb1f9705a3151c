/*
 * Shows the bill pay screen with two tappable rows and a toolbar. onViewCreated binds the toolbar
 * and registers this fragment as click listener for both rows. onClick maps each row's view id to
 * a menu route, and onNavigationClick maps the toolbar's two buttons to home or the drawer.
 */
package org.dalrovio.myla311.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.LA.MyLA311.R;
import com.welmelio.android.support.app.NavigationDrawerFragment;

import lib.support.ui.core.NavigationMode;

import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.ui.ToolbarHelper;
import org.dalrovio.myla311.ui.ToolbarStyle;
import org.dalrovio.myla311.utils.AnalyticsUtils;

/**
 * Bill pay: lets the user choose the city bill to pay; each row opens its web page screen
 * (LADWP or HCIDLA) in this navigation group.
 */
public class BillPayFragment extends NavigationDrawerFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bill_pay, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen logs it again.
        AnalyticsUtils.INSTANCE.printLog(getString(R.string.fragment_bill_pay), getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE);
        setNavigationIcon(ToolbarStyle.HOME_AND_DRAWER);
        setToolbarTitleRes(R.string.title_bill_pay);

        // Both rows share this one listener, so onClick must tell them apart by view id.
        view.findViewById(R.id.viewLadwpBillPay).setOnClickListener(this);
        view.findViewById(R.id.viewHcidlaBillPay).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.viewLadwpBillPay:
                getNavigationHost().navigate(MenuRoutes.BILL_PAY_WEB, true);
                break;
            case R.id.viewHcidlaBillPay:
                getNavigationHost().navigate(MenuRoutes.BILL_PAY_HOUSING, true);
                // Any other id falls through with no action.
                break;
        }
    }

    @Override
    public boolean onNavigationClick(View v, NavigationMode mode) {
        switch (v.getId()) {
            case R.id.btnMainNavigation:
                getNavigationHost().navigate(MenuRoutes.HOME, true);
                break;
            case R.id.btnSubNavigation:
                getNavigationHost().openDrawer();
                break;
        }
        // Reports the click as handled whichever button was pressed, including ids not listed
        // above.
        return true;
    }
}
