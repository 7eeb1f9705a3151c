/*
 * Web-view screen that only overrides navigation clicks: the main button goes back, the sub button
 * opens the host's drawer, and every click returns true as handled.
 */
package org.dalrovio.myla311.ui.fragment;

import android.view.View;

import com.LA.MyLA311.R;

import lib.support.ui.core.NavigationMode;

public class MainNavigationFragment extends WebViewFragment {

  @Override
  public boolean onNavigationClick(View view, NavigationMode mode) {
    switch (view.getId()) {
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
