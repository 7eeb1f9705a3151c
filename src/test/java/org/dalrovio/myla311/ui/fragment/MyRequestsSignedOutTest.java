/*
 * Starts a local StubServer, points the app's base-URL preference at it and opens the home
 * activity with nobody signed in. It then clicks My Service Requests and checks two things: the
 * activity started next is AuxNavigationDrawerActivity, and that activity, once built from the
 * recorded intent, hosts SignInFragment in its fragment container. The server field is shared with
 * the @After method, which stops the server.
 */
package org.dalrovio.myla311.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import com.LA.MyLA311.R;
import java.time.Duration;
import org.dalrovio.myla311.host.Screen;
import org.dalrovio.myla311.stubserver.StubServer;
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity;
import org.dalrovio.myla311.ui.activity.MainNavigationDrawerActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** My Service Requests from the home screen, signed out: the sign-in screen opens instead. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MyRequestsSignedOutTest {
  private StubServer server;

  @After
  public void stop() {
    // The null check covers a test that failed before StubServer.start returned.
    if (server != null) server.stop();
  }

  @Test
  public void signedOutUserIsSentToSignIn() throws Exception {
    server = StubServer.start(0);
    // Written with commit(), which writes synchronously, before the activity is built, so the app
    // reads the server's URL from its first screen on.
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putString("org.myla311.extras.BaseURL", server.baseUrl()).commit();
    Robolectric.buildActivity(MainNavigationDrawerActivity.class).setup();
    // Runs the tasks posted to the main looper so the home screen is laid out before anything is
    // clicked.
    shadowOf(Looper.getMainLooper()).idle();

    Screen.click("My Service Requests");
    // Advances Robolectric's fake clock by one second so delayed work queued by the click runs.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    // Robolectric records started activities instead of launching them, so the next one is built
    // by hand from this intent.
    Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(AuxNavigationDrawerActivity.class.getName(), next.getComponent().getClassName());
    AuxNavigationDrawerActivity aux =
        Robolectric.buildActivity(AuxNavigationDrawerActivity.class, next).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    Fragment shown = aux.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    assertTrue(String.valueOf(shown), shown instanceof SignInFragment);
  }
}
