/*
 * Shows the forgot-password page in the shared web-view screen, with a back-and-drawer toolbar, a
 * title from a string resource, and a URL made by BaseUrlSettings from a fixed path.
 */
package org.dalrovio.myla311.ui.fragment;

import android.view.View;

import com.LA.MyLA311.R;

import lib.support.ui.core.NavigationMode;

import org.dalrovio.myla311.ui.ToolbarStyle;
import org.dalrovio.myla311.config3.BaseUrlSettings;

public class ForgotPasswordFragment2 extends WebViewFragment {

  @Override protected NavigationMode getNavigationMode() {
    return ToolbarStyle.BACK_AND_DRAWER;
  }

  @Override protected String getTitleArgument() {
    return getString(R.string.forgot_password_title);
  }

  @Override protected String getUrlArgument() {
    return BaseUrlSettings.buildUrl("portal/faces/home/supernav/forgot-password-mobile");
  }

  @Override
  public boolean onNavigationClick(View view, NavigationMode mode) {
    // Main navigation goes back and sub navigation opens the host's drawer. Any other id does
    // nothing but still returns true as handled.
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
