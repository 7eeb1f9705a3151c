/*
 * Shows an arbitrary web page whose URL and title arrive as fragment arguments, with a
 * back-and-drawer toolbar.
 */
package org.dalrovio.myla311.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.LA.MyLA311.R;
import lib.support.ui.core.NavigationMode;
import org.dalrovio.myla311.ui.ToolbarStyle;

public class WebPageFragment3 extends WebViewFragment {

	String url4;
	String title;

	@Override
	protected NavigationMode getNavigationMode() {
		return ToolbarStyle.BACK_AND_DRAWER;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requires the fragment to be created with arguments; a missing key leaves url4 or title
		// null for the getters below.
		Bundle mArguments = getArguments();
		 url4 = mArguments.getString("org.myla311.extras.URL");
		 title = mArguments.getString("org.myla311.extras.Title");
	}

	@Override
	protected String getTitleArgument() {
    	return title;
	}

	@Override
	protected String getUrlArgument() {
    	return url4;
	}

	@Override
	public boolean onNavigationClick(View btn, NavigationMode mode) {
		switch (btn.getId()) {
			case R.id.btnMainNavigation:
				// The main navigation button acts like the system back button instead of going
				// home.
				getActivity().onBackPressed();
				break;
			case R.id.btnSubNavigation:
				getNavigationHost().openDrawer();
				break;
		}

		return true;
	}

}
