/*
 * Checks where the sign-in screen's two forgot links lead. The stub server's base URL is stored in
 * preferences, and the home activity's drawer item opens sign-in. Each link must start an activity
 * whose WebView has loaded the matching portal page under that base URL. In Robolectric started
 * activities exist only as intents, so open builds each one and runs the looper for a second.
 * webView searches its decor view tree for the page.
 */
package org.dalrovio.myla311.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.preference.PreferenceManager;
import com.LA.MyLA311.R;
import com.google.android.material.navigation.NavigationView;
import java.time.Duration;
import org.dalrovio.myla311.stubserver.StubServer;
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity;
import org.dalrovio.myla311.ui.activity.MainNavigationDrawerActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sign In -> "Forgot password?" / "Forgot user ID?" open the portal pages at the configured server. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPagesJobTest {
  private StubServer server;

  @After
  public void stop() {
    if (server != null) server.stop();
  }

  @Test
  public void forgotLinksOpenTheirPages() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    server = StubServer.start(0);
    PreferenceManager.getDefaultSharedPreferences(app).edit()
        .putString("org.myla311.extras.BaseURL", server.baseUrl()).commit();
    MainNavigationDrawerActivity home = Robolectric.buildActivity(MainNavigationDrawerActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    ((NavigationView) home.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.itemSignIn, 0);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    Activity signIn = open(shadowOf(home).getNextStartedActivity());

    signIn.findViewById(R.id.textForgotPassword).performClick();
    // The expected URL is the base URL followed directly by the portal path, with nothing added
    // between them.
    assertEquals(server.baseUrl() + "portal/faces/home/supernav/forgot-password-mobile",
        shadowOf(webView(open(shadowOf(signIn).getNextStartedActivity()).getWindow().getDecorView())).getLastLoadedUrl());
    // Each click queues one new intent on signIn and getNextStartedActivity takes it, so this
    // lookup sees only the user ID page.
    signIn.findViewById(R.id.textForgotUserId).performClick();
    assertEquals(server.baseUrl() + "portal/faces/home/supernav/forgot-username-mobile",
        shadowOf(webView(open(shadowOf(signIn).getNextStartedActivity()).getWindow().getDecorView())).getLastLoadedUrl());
  }

  /**
   * Every intent is built as AuxNavigationDrawerActivity, whatever class it names; the one-second
   * idle lets the new screen's fragment and page load settle.
   */
  private static Activity open(Intent intent) {
    Activity a = Robolectric.buildActivity(AuxNavigationDrawerActivity.class, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    return a;
  }

  /**
   * Depth-first search of the view tree that returns the first WebView found, or null when the
   * tree holds none.
   */
  private static WebView webView(View v) {
    if (v instanceof WebView) return (WebView) v;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        WebView w = webView(((ViewGroup) v).getChildAt(i));
        if (w != null) return w;
      }
    }
    return null;
  }
}
