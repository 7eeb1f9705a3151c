/*
 * Web-view screen whose title and URL come from its arguments. onCreate reads them once, the
 * getters return the stored values, and navigation uses back-and-drawer buttons.
 */
package org.dalrovio.myla311.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.LA.MyLA311.R;

import lib.support.ui.core.NavigationMode;

import org.dalrovio.myla311.ui.ToolbarStyle;

public class WebPageFragment extends WebViewFragment {

  String title, url2;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Arguments must be set before creation, or calling getString on a null bundle throws; a
    // missing key leaves its field null.
    Bundle args = getArguments();
    url2 = args.getString("org.myla311.extras.URL");
    title = args.getString("org.myla311.extras.Title");
  }

  @Override
  protected NavigationMode getNavigationMode() {
    return ToolbarStyle.BACK_AND_DRAWER;
  }

  @Override protected String getTitleArgument() {
    return title;
  }

  @Override protected String getUrlArgument() {
    return url2;
  }

  @Override
  public boolean onNavigationClick(View view, NavigationMode mode) {
    // Same handling as the other web-view screens: main goes back, sub opens the drawer, and every
    // click is reported as handled.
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
