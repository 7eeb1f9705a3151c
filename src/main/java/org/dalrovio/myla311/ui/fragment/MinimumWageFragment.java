/*
 * Shows the minimum wage claim page in a WebViewFragment, with a localized title, a fixed URL and
 * the home-and-drawer toolbar style. Each resume logs the screen name to analytics. The main
 * navigation button sends the navigation host home, and the sub navigation button opens the
 * drawer.
 */
package org.dalrovio.myla311.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.LA.MyLA311.R;

import lib.support.ui.core.NavigationMode;

import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.ui.ToolbarStyle;
import org.dalrovio.myla311.utils.AnalyticsUtils;

public class MinimumWageFragment extends WebViewFragment {

	@Override
	protected NavigationMode getNavigationMode() { return ToolbarStyle.HOME_AND_DRAWER; }

	@Override
	protected String getTitleArgument() { return getString(R.string.city_minimum_wage_claim_title); }

	@Override
	protected String getUrlArgument() { return "https://claims.example/wages"; }

	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();

        // Runs on every resume, so returning from another screen logs the visit again.
        AnalyticsUtils.INSTANCE.printLog(getString(R.string.fragment_city_minimum_wage_client), getActivity());
    }
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Renders the web view with a software layer; this is set after super.onViewCreated, which
		// must have made webView available.
		webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}
	
	@Override
	public boolean onNavigationClick(View view, NavigationMode navigationMode) {
		switch(view.getId()) {
			case R.id.btnMainNavigation:
				getNavigationHost().navigate(MenuRoutes.HOME, true);
				break;
			case R.id.btnSubNavigation:
				getNavigationHost().openDrawer();
				break;
		}
		return true;
	}
}
