/*
 * Makes the main navigation button of a WebViewFragment send a back press to the host activity;
 * every click, matched or not, is reported as handled.
 */
package org.dalrovio.myla311.ui.fragment;

import android.view.View;

import com.LA.MyLA311.R;

import lib.support.ui.core.NavigationMode;

public class BackButtonFragment extends WebViewFragment {
	
	@Override
	public boolean onNavigationClick(View view, NavigationMode navigationMode) {
		switch (view.getId()) {
			case R.id.btnMainNavigation:
				getActivity().onBackPressed();
				break;
		}
		return true;
	}
}
