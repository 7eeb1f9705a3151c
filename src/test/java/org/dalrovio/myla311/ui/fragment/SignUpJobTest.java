package org.dalrovio.myla311.ui.fragment;

import static org.dalrovio.myla311.host.AppDriver.idle;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;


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

/** Sign-up: the form, filled in, registers a new account at the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SignUpJobTest {

  private StubServer server;

  @After
  public void stop() {
    if (server != null) server.stop();
  }

  @Test
  public void filledFormCreatesAccount() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    server = AppDriver.startServer();
    Intent intent = new AuxNavigationDrawerActivity.IntentBuilder()
        .withContext(app).withNavigationItem(MenuRoutes.SIGN_UP).build();
    Robolectric.buildActivity(AuxNavigationDrawerActivity.class, intent).setup();
    idle();

    Screen.type("@id/editFirstName", "Ann");
    Screen.type("@id/editLastName", "Lee");
    Screen.type("@id/editEmail", "ann@example.com");
    Screen.type("@id/editUserId", "annlee1");
    Screen.type("@id/editPassword", "Secret123");
    pick("@id/spinnerSecurityQuestion1", "What is the name of your first pet?");
    Screen.type("@id/editSecurityAns1", "Rex");
    pick("@id/spinnerSecurityQuestion2", "What is your favorite book?");
    Screen.type("@id/editSecurityAns2", "Dune");
    pick("@id/spinnerSecurityQuestion3", "What street did you grow up on?");
    Screen.type("@id/editSecurityAns3", "Main");
    Screen.click("@id/btnNext");

    Intent next = null;
    long end = System.currentTimeMillis() + 8000;
    while (next == null && System.currentTimeMillis() < end) {
      idle();
      Thread.sleep(20);
      next = shadowOf(app).getNextStartedActivity();
    }
    if (next != null) Robolectric.buildActivity(AuxNavigationDrawerActivity.class, next).setup();
    idle();
    assertTrue(Screen.text(), Screen.text().contains("Your account has been created."));
  }

  private static void pick(String spinner, String question) {
    Screen.click(spinner);
    idle();
    Screen.click(question);
    idle();
  }
}
