package org.dalrovio.myla311.ui.activity;

import static org.dalrovio.myla311.host.AppDriver.post;
import static org.dalrovio.myla311.host.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;
import com.LA.MyLA311.R;
import com.google.android.material.navigation.NavigationView;
import java.time.Duration;
import org.dalrovio.myla311.app.session.SessionManager;
import org.dalrovio.myla311.dao.UserInfoDao2;
import org.dalrovio.myla311.host.AppDriver;
import org.dalrovio.myla311.model.ContactProfile;
import org.dalrovio.myla311.model2.UserProfile;
import org.dalrovio.myla311.stubserver.StubServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Drawer -> Sign Out: the server gets the logout, the session and the stored user are cleared. */
@RunWith(RobolectricTestRunner.class)
public class SignOutJobTest {
  private StubServer server;

  @After
  public void stop() {
    if (server != null) server.stop();
  }

  @Test
  public void signOutEndsTheSession() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    server = AppDriver.startServer();
    post(server, "myla311router/mylasrbe/1/Registration", "{\"ContactSpcUpsertInput\":{\"ListOfLa311ContactIo\":"
        + "{\"Contact\":[{\"LoginName\":\"annlee1\",\"EmailAddress\":\"ann@example.com\",\"FirstName\":\"Ann\"}]}},"
        + "\"SecurityDetails\":{\"Password\":\"Secret123\"}}");
    ContactProfile contact = new ContactProfile();
    contact.setLoginName("annlee1");
    contact.setFirstName("Ann");
    contact.setActiveStatus("Y");
    contact.setGeneralNotification("N");
    contact.setSuppressAllEmails("N");
    SessionManager.login(app, new UserProfile(contact));

    MainNavigationDrawerActivity home = Robolectric.buildActivity(MainNavigationDrawerActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    NavigationView drawer = home.findViewById(R.id.navigation_view);
    TextView name = drawer.getHeaderView(0).findViewById(R.id.textUserName);
    assertEquals("Ann", name.getText().toString());
    drawer.getMenu().performIdentifierAction(R.id.itemSignOut, 0);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

    waitUntil(() -> !SessionManager.isLoggedIn());
    assertFalse(SessionManager.isLoggedIn());
    assertTrue(server.received().toString(), server.received().stream().anyMatch(
        c -> c.startsWith("myla311router/mylasrbe/1/authentication/logout ") && c.contains("\"ANNLEE1\"")));
    assertEquals(null, new UserInfoDao2().findFirst());
    assertEquals(app.getString(R.string.home_label_guest), name.getText().toString());
    assertFalse(drawer.getMenu().findItem(R.id.itemSignOut).isVisible());
  }
}
