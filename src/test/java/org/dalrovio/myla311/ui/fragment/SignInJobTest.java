/*
 * Registers an account with the test server through a direct Registration post, then builds the
 * home activity by hand, triggers the Sign In drawer item, and starts the activity it asked for,
 * so the sign-in screen runs while the home screen stays alive. A wrong password must show the
 * 4001 message and leave the session signed out. After the error is dismissed, the right password
 * must sign in, finish the sign-in activity with RESULT_OK, and leave QueryRegistration after the
 * last Login in the server's call log. The drawer taken at the start is then checked for the
 * signed-in menu and name.
 */
package org.dalrovio.myla311.ui.fragment;

import static org.dalrovio.myla311.host.AppDriver.idle;
import static org.dalrovio.myla311.host.AppDriver.post;
import static org.dalrovio.myla311.host.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import com.LA.MyLA311.R;
import com.google.android.material.navigation.NavigationView;
import java.time.Duration;
import java.util.List;
import org.dalrovio.myla311.app.session.SessionManager;
import org.dalrovio.myla311.host.AppDriver;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Drawer -> Sign In: a wrong password shows the error; the right one sends Login then
 * QueryRegistration, and the drawer shows the user signed in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SignInJobTest {
  private StubServer server;

  @After
  public void stop() {
    if (server != null) server.stop();
  }

  @Test
  public void signsInFromTheDrawer() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    server = AppDriver.startServer();
    // The account the sign-in must match: login annlee1, password Secret123 and first name Ann,
    // which the drawer header is later expected to show.
    post(server, "myla311router/mylasrbe/1/Registration", "{\"ContactSpcUpsertInput\":{\"ListOfLa311ContactIo\":"
        + "{\"Contact\":[{\"LoginName\":\"annlee1\",\"EmailAddress\":\"ann@example.com\",\"FirstName\":\"Ann\","
        + "\"LastName\":\"Lee\",\"GeneralNotification\":\"N\",\"SuppressAllEmails\":\"N\"}]}},"
        + "\"SecurityDetails\":{\"Password\":\"Secret123\"}}");

    ActivityController<MainNavigationDrawerActivity> home =
        Robolectric.buildActivity(MainNavigationDrawerActivity.class).setup();
    idle();
    NavigationView drawer = home.get().findViewById(R.id.navigation_view);
    drawer.getMenu().performIdentifierAction(R.id.itemSignIn, 0);
    // Gives the main looper a second to run the menu item's work before the started activity is
    // read.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    // The home activity starts sign-in for a result, and Robolectric only records that request, so
    // the recorded intent is used to build the sign-in activity.
    Intent signInIntent = shadowOf(home.get()).getNextStartedActivityForResult().intent;
    Activity signIn = Robolectric.buildActivity(AuxNavigationDrawerActivity.class, signInIntent).setup().get();
    idle();

    Screen.type("@id/editUserId", "annlee1");
    Screen.type("@id/editPassword", "wrong");
    Screen.click("@id/btnLogin");
    String refused = app.getString(R.string.error_messages_error_code_4001);
    waitUntil(() -> Screen.text().contains(refused));
    assertFalse(SessionManager.isLoggedIn());
    // Dismisses the error so the form can be used again; only the password is retyped, and the
    // user id stays as typed.
    Screen.click("@id/btnOk");

    Screen.type("@id/editPassword", "Secret123");
    Screen.click("@id/btnLogin");
    waitUntil(SessionManager::isLoggedIn);
    List<String> calls = server.received();
    assertTrue(calls.toString(), signIn.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(signIn).getResultCode());
    // Each recorded call begins with the endpoint path followed by a space, so the trailing space
    // stops Login from matching a longer path.
    int login = indexOf(calls, "myla311router/mylasrbe/1/Login ");
    assertTrue(calls.toString(), login >= 0 && indexOf(calls, "myla311router/mylasrbe/1/QueryRegistration ") > login);
    assertTrue(drawer.getMenu().findItem(R.id.itemSignOut).isVisible());
    TextView name = drawer.getHeaderView(0).findViewById(R.id.textUserName);
    assertEquals("Ann", name.getText().toString());
  }

  /**
   * Scans from the end, so it returns the index of the latest call with the prefix, or -1 if there
   * is none. For example, if the refused Login is at 2 and the accepted one at 5, it returns 5,
   * and QueryRegistration must come after that.
   */
  private static int indexOf(List<String> calls, String prefix) {
    for (int i = calls.size() - 1; i >= 0; i--) if (calls.get(i).startsWith(prefix)) return i;
    return -1;
  }
}
