/*
 * Opens the sign-up screen directly through AuxNavigationDrawerActivity's intent builder, against
 * a server that MyAccountSteps prepares with an existing user. It fills every field with a new
 * login name but that user's e-mail. After Next, it waits for the refusal title, checks for the
 * longer recover-login text, and checks that the server log holds no Registration call carrying
 * the new login name. The pick helper chooses each security question from its spinner.
 */
package org.dalrovio.myla311.ui.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import org.dalrovio.myla311.host.AppDriver;
import org.dalrovio.myla311.host.Screen;
import org.dalrovio.myla311.stubserver.StubServer;
import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Sign-up with an e-mail that already has an account is refused with the recover-login message. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SignUpTakenEmailTest {
  private StubServer server;

  @After
  public void stop() {
    if (server != null) server.stop();
  }

  @Test
  public void takenEmailIsRefused() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    server = MyAccountSteps.serverWithSignedInUser();  // ann@example.com is taken
    Intent intent = new AuxNavigationDrawerActivity.IntentBuilder()
        .withContext(app).withNavigationItem(MenuRoutes.SIGN_UP).build();
    Robolectric.buildActivity(AuxNavigationDrawerActivity.class, intent).setup();
    AppDriver.idle();

    Screen.type("@id/editFirstName", "Ann");
    Screen.type("@id/editLastName", "Lee");
    Screen.type("@id/editEmail", "ann@example.com");
    Screen.type("@id/editUserId", "annlee2");
    Screen.type("@id/editPassword", "Secret123");
    pick("@id/spinnerSecurityQuestion1", "What is the name of your first pet?");
    Screen.type("@id/editSecurityAns1", "Rex");
    pick("@id/spinnerSecurityQuestion2", "What is your favorite book?");
    Screen.type("@id/editSecurityAns2", "Dune");
    pick("@id/spinnerSecurityQuestion3", "What street did you grow up on?");
    Screen.type("@id/editSecurityAns3", "Main");
    Screen.click("@id/btnNext");

    String refused = "This e-mail address already has a MyLA311 account. Recover your login or use another";
    // Waiting on the title keeps the assertion below from reading the screen before the refusal
    // appears.
    AppDriver.waitUntil(() -> Screen.text().contains("E-mail already registered"));
    assertTrue(Screen.text(), Screen.text().contains(refused));
    // Matching annlee2 separates a registration sent by this form from any Registration call made
    // for the existing user.
    assertFalse(server.received().stream().anyMatch(c -> c.startsWith("myla311router/mylasrbe/1/Registration ")
        && c.contains("annlee2")));
  }

  /**
   * Idles after each click. The first idle lets the spinner's choices appear before the question
   * is looked up; the second lets the choice apply before the next field is typed.
   */
  private static void pick(String spinner, String question) {
    Screen.click(spinner);
    AppDriver.idle();
    Screen.click(question);
    AppDriver.idle();
  }
}
