/*
 * Runs a sign-out through the app's own screens with AppDriver. A registration posted to the
 * driver's server gives an account to sign out of. Then the app is driven past the language screen
 * into the drawer, and the header name is checked before Sign Out is tapped. Afterwards the test
 * checks the session flag, the logout request among the received calls, the stored user row, the
 * header text and the Sign Out entry's visibility.
 */
package org.dalrovio.myla311.ui.activity;

import static org.dalrovio.myla311.host.AppDriver.post;
import static org.dalrovio.myla311.host.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import com.LA.MyLA311.R;
import com.google.android.material.navigation.NavigationView;
import org.dalrovio.myla311.app.session.SessionManager;
import org.dalrovio.myla311.dao.UserInfoDao2;
import org.dalrovio.myla311.host.AppDriver;
import org.dalrovio.myla311.host.Screen;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Home drawer -> Sign Out (its last item, below the fold at the default size): the server gets the
 * logout, the session and the stored user are cleared.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SignOutJobTest {
  @Test
  public void signOutEndsTheSession() throws Exception {
    AppDriver.signIn(null);
    try (AppDriver app = new AppDriver()) {
      post(app.server, "myla311router/mylasrbe/1/Registration", "{\"ContactSpcUpsertInput\":{\"ListOfLa311ContactIo\":"
          + "{\"Contact\":[{\"LoginName\":\"annlee1\",\"EmailAddress\":\"ann@example.com\",\"FirstName\":\"Ann\"}]}},"
          + "\"SecurityDetails\":{\"Password\":\"Secret123\"}}");
      // The run script steps go in order: tap English, wait, open the menu, and let the drawer
      // settle.
      app.waitUntilShown("English").run("click:English;wait:1500;click:Menu;idle:1000");
      NavigationView drawer = app.top().findViewById(R.id.navigation_view);
      TextView name = drawer.getHeaderView(0).findViewById(R.id.textUserName);
      // The header must show the registered first name before sign-out, so the later guest label
      // proves a change.
      assertEquals("Ann", name.getText().toString());
      app.run("click:Sign Out;idle:1000;wait:1000");

      waitUntil(() -> !SessionManager.isLoggedIn());
      assertFalse(Screen.text() + app.server.received(), SessionManager.isLoggedIn());
      // The logout request must carry the login name in upper case, although it was registered in
      // lower case, and each received entry starts with the path followed by a space.
      assertTrue(app.server.received().toString(), app.server.received().stream().anyMatch(
          c -> c.startsWith("myla311router/mylasrbe/1/authentication/logout ") && c.contains("\"ANNLEE1\"")));
      assertEquals(null, new UserInfoDao2().findFirst());
      assertEquals(RuntimeEnvironment.getApplication().getString(R.string.home_label_guest), name.getText().toString());
      // After sign-out, the drawer hides Sign Out and the header falls back to the guest label.
      assertFalse(drawer.getMenu().findItem(R.id.itemSignOut).isVisible());
    }
  }
}
