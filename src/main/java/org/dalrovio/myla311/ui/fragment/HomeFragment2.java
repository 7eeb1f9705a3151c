/*
 * Shows a fixed health-update web page inside the WebViewFragment base, overriding its hooks for
 * toolbar mode, title and URL, logging the screen to analytics on each resume, and handling the
 * toolbar's two navigation buttons.
 */
package org.dalrovio.myla311.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.LA.MyLA311.R;
import lib.support.ui.core.NavigationMode;
import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.ui.ToolbarStyle;
import org.dalrovio.myla311.utils.AnalyticsUtils;

public class HomeFragment2 extends WebViewFragment {

	@Override
	protected NavigationMode getNavigationMode() {
		return ToolbarStyle.HOME_AND_DRAWER;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so returning to this screen logs it again, not only the first
		// time.
		AnalyticsUtils.INSTANCE.printLog(getString(R.string.home_update_on_coronavirus), getActivity());
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		/* Setting the hardware accelerated on/off property of the WebView */
		webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}

	@Override
	public boolean onNavigationClick(View btn, NavigationMode mode) {
		switch (btn.getId()) {
			case R.id.btnMainNavigation:
				getNavigationHost().navigate(MenuRoutes.HOME, true);
				break;
			case R.id.btnSubNavigation:
				getNavigationHost().openDrawer();
				break;
		}

		// Returns true even for ids neither case matches, so every click is reported as handled.
		return true;
	}

	@Override
	protected String getTitleArgument() {
		return getString(R.string.home_label_update_on_coronavirus);
	}

	@Override
	protected String getUrlArgument() {
		return "https://health-updates.example/";
	}

}
