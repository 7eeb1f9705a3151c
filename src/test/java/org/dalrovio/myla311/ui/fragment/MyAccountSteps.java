package org.dalrovio.myla311.ui.fragment;

import static org.dalrovio.myla311.host.AppDriver.idle;
import static org.dalrovio.myla311.host.AppDriver.post;
import static org.dalrovio.myla311.host.AppDriver.waitUntil;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import com.LA.MyLA311.R;
import com.google.android.material.navigation.NavigationView;
import java.time.Duration;
import org.dalrovio.myla311.app.session.SessionManager;
import org.dalrovio.myla311.host.AppDriver;
import org.dalrovio.myla311.model.ContactProfile;
import org.dalrovio.myla311.model2.UserProfile;
import org.dalrovio.myla311.stubserver.StubServer;
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity;
import org.dalrovio.myla311.ui.activity.MainNavigationDrawerActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Steps the My Account tests share: a registered, signed-in user, and the screens of My Account. */
final class MyAccountSteps {
  /**
   * Holds only static steps and is never instantiated.
   */
  private MyAccountSteps() {}

  /** Starts the stand-in server with user annlee1 (Ann Lee) registered, and signs that user in. */
  static StubServer serverWithSignedInUser() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    StubServer server = AppDriver.startServer();
    // Registered first, so the profile signed in below matches an account the server already
    // knows.
    register(server);
    ContactProfile profile = new ContactProfile();
    profile.setLoginName("annlee1");
    profile.setEmailAddress("ann@example.com");
    profile.setFirstName("Ann");
    profile.setLastName("Lee");
    profile.setUserGroup("LA311");
    profile.setActiveStatus("Y");
    profile.setGeneralNotification("Y");
    profile.setSuppressAllEmails("N");
    // The session is set directly in the app, with no sign-in screen. Later screens take the user
    // from it.
    SessionManager.login(app, new UserProfile(profile));
    return server;
  }

  /** Registers user annlee1 (Ann Lee, group LA311, request e-mails on) at the stand-in server. */
  static void register(StubServer server) throws Exception {
    // These fields must match the ContactProfile built in serverWithSignedInUser, or the server
    // and the app disagree about the user.
    String contact = "{\"LoginName\":\"annlee1\",\"EmailAddress\":\"ann@example.com\",\"FirstName\":\"Ann\","
        + "\"LastName\":\"Lee\",\"UserGroup\":\"LA311\",\"ActiveStatus\":\"Y\",\"GeneralNotification\":\"Y\","
        + "\"SuppressAllEmails\":\"N\"}";
    // Posted straight to the registration path, so the account exists on the server without going
    // through sign-up.
    post(server, "myla311router/mylasrbe/1/Registration", "{\"ContactSpcUpsertInput\":{\"ListOfLa311ContactIo\":"
        + "{\"Contact\":[" + contact + "]}},\"SecurityDetails\":{\"Password\":\"Secret123\","
        + "\"SecurityQuestion1\":\"Q1_PET\",\"SecurityAnswer1\":\"Rex\",\"SecurityQuestion2\":\"Q2_BOOK\","
        + "\"SecurityAnswer2\":\"Dune\",\"SecurityQuestion3\":\"Q3_STREET\",\"SecurityAnswer3\":\"Main\"}}");
  }

  /** The home screen, then My Account from its drawer. */
  static MainNavigationDrawerActivity openMyAccount() {
    MainNavigationDrawerActivity home = Robolectric.buildActivity(MainNavigationDrawerActivity.class).setup().get();
    // Lets the home screen's start-up work finish before the drawer is used.
    idle();
    NavigationView drawer = home.findViewById(R.id.navigation_view);
    drawer.getMenu().performIdentifierAction(R.id.itemMyAccount, 0);
    // One second of looper time lets the My Account fragment be committed into the container.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    // The failure message names the fragment actually shown, which makes a wrong screen easy to
    // spot.
    assertTrue(String.valueOf(shown), shown instanceof MyAccountFragment);
    return home;
  }

  /** Taps a row of My Account and opens the edit screen it starts. */
  static Activity openRow(Activity home, int rowId) {
    home.findViewById(rowId).performClick();
    // peek leaves the intent recorded, so returnTo can still take it with getNext after the edit
    // screen finishes.
    Intent next = shadowOf(home).peekNextStartedActivityForResult().intent;
    // Robolectric does not start the activity by itself, so the edit screen is built from the
    // intent.
    Activity edit = Robolectric.buildActivity(AuxNavigationDrawerActivity.class, next).setup().get();
    idle();
    return edit;
  }

  /** Waits for the edit screen to finish and hands its result back to My Account. */
  static void returnTo(Activity home, Activity edit) throws InterruptedException {
    // The assert below still fails clearly if the wait ends without the edit screen finishing.
    waitUntil(edit::isFinishing);
    assertTrue("edit screen still open", edit.isFinishing());
    // Takes the intent openRow peeked. This consumes it, so the next openRow sees the following
    // start.
    Intent started = shadowOf(home).getNextStartedActivityForResult().intent;
    // The edit screen's result code and data are handed to My Account by hand, because the two
    // activities were built separately.
    shadowOf(home).receiveResult(started, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
    idle();
  }
}
