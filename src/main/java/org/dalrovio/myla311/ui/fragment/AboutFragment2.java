/*
 * Extends WebViewFragment with an about page: its overridden getters return a localized title, a
 * URL from ApiConfig and the home-and-drawer toolbar style. The main navigation button starts
 * MainNavigationDrawerActivity at the home route through the aux navigation host, and the sub
 * navigation button opens the drawer.
 */
package org.dalrovio.myla311.ui.fragment;

import android.view.View;

import com.LA.MyLA311.R;

import lib.support.ui.core.NavigationMode;

import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.ui.ToolbarStyle;
import org.dalrovio.myla311.config3.ApiConfig;
import org.dalrovio.myla311.ui.activity.MainNavigationDrawerActivity;

public class AboutFragment2 extends WebViewFragment {
	
	@Override
	public void onResume() {
		super.onResume();
	}


	@Override
	public boolean onNavigationClick(View view, NavigationMode navigationMode) {
		switch (view.getId()) {
			case R.id.btnMainNavigation:
				getAuxNavigationHost().startActivityDelayed(
						MainNavigationDrawerActivity.class, MenuRoutes.HOME);
				break;
			case R.id.btnSubNavigation:
				getNavigationHost().openDrawer();
				break;
		}
		// Returns true for any view id, so a click counts as handled even when neither button
		// matched.
		return true;
	}

	@Override
	protected NavigationMode getNavigationMode() { return ToolbarStyle.HOME_AND_DRAWER; }

	@Override
	protected String getTitleArgument() { return getString(R.string.title_about); }

	@Override
	protected String getUrlArgument() { return ApiConfig.ABOUT_URL; }
}
