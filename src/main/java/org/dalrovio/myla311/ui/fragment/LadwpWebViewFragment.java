/*
 * Shows a fixed web address in the base WebViewFragment, supplying its title and URL through the
 * overridden getters. The toolbar uses back-and-drawer style: the main button triggers the
 * activity's back handling and the sub button opens the drawer.
 */
package org.dalrovio.myla311.ui.fragment;

import android.view.View;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.ui.ToolbarStyle;

public class LadwpWebViewFragment extends WebViewFragment {

	@Override
	protected lib.support.ui.core.NavigationMode getNavigationMode() {
		return ToolbarStyle.BACK_AND_DRAWER;
	}

	@Override
	public boolean onNavigationClick(View view, lib.support.ui.core.NavigationMode navigationMode) {

		switch (view.getId()) {
			case R.id.btnMainNavigation: {
				getActivity().onBackPressed();
			}
			break;

			case R.id.btnSubNavigation: {
				getNavigationHost().openDrawer();
			}
			break;
		}

		return true;
	}

	@Override
	protected String getTitleArgument() {
		return getString(R.string.ladwp_web_view_title);
	}

	@Override
	protected String getUrlArgument() {
		return "https://www.ladwp.com";
	}

}
