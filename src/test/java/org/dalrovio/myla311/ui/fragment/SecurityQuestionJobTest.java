/*
 * Checks the security-question screen reached from My Account against a StubServer, which each
 * test starts and stop shuts down. The first test gets a signed-in user from MyAccountSteps and
 * waits for the saved answer to load. It then changes that answer and expects the screen to finish
 * after an update call that carries the new answer and its question key. The second test signs in
 * a hand-built profile through SessionManager and saves three answers. It expects the screen to
 * stay open once the update call has gone out.
 */
package org.dalrovio.myla311.ui.fragment;

import static org.dalrovio.myla311.host.AppDriver.waitUntil;
import static org.dalrovio.myla311.ui.fragment.MyAccountSteps.openMyAccount;
import static org.dalrovio.myla311.ui.fragment.MyAccountSteps.openRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import com.LA.MyLA311.R;
import org.dalrovio.myla311.app.session.SessionManager;
import org.dalrovio.myla311.host.AppDriver;
import org.dalrovio.myla311.host.Screen;
import org.dalrovio.myla311.model.ContactProfile;
import org.dalrovio.myla311.model2.UserProfile;
import org.dalrovio.myla311.stubserver.StubServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My Account -> security questions: the saved answers load from the server, a changed one is sent back. */
@RunWith(RobolectricTestRunner.class)
public class SecurityQuestionJobTest {
  private StubServer server;

  @After
  public void stop() {
    if (server != null) server.stop();
  }

  @Test
  public void answersLoadAndUpdate() throws Exception {
    server = MyAccountSteps.serverWithSignedInUser();
    Activity home = openMyAccount();
    Activity security = openRow(home, R.id.rowSecurityDetails);
    EditText answer1 = security.findViewById(R.id.editSecurityAns1);
    // The answers load asynchronously, so the test waits for the field to fill before asserting;
    // reading it at once could see an empty field.
    waitUntil(() -> answer1.getText().toString().equals("Rex"));
    assertEquals("Rex", answer1.getText().toString());
    assertTrue(Screen.text(), Screen.text().contains("What is your favorite book?"));

    Screen.type("@id/editSecurityAns1", "Max");
    Screen.click("@id/btnSaveChanges");
    // A successful save closes the screen by finishing its activity, so isFinishing is what marks
    // success here.
    waitUntil(security::isFinishing);
    assertTrue(security.isFinishing());
    // Received calls are matched as text: the update path followed by a space, then a body holding
    // the quoted new answer and the key of the second question. On failure the message lists every
    // received call.
    assertTrue(server.received().toString(), server.received().stream().anyMatch(
        c -> c.startsWith("myla311router/mylasrbe/1/securityQuestion/update ") && c.contains("\"Max\"")
            && c.contains("\"Q2_BOOK\"")));
  }

  /** An LADWP customer (no questions set yet) fills the answers and saves: the screen stays, not crashes. */
  @Test
  public void answersWithoutQuestionsStayOnTheScreen() throws Exception {
    server = AppDriver.startServer();
    ContactProfile profile = new ContactProfile();
    profile.setLoginName("dwpcustomer1");
    profile.setEmailAddress("dana.reyes@example.org");
    profile.setFirstName("Dana");
    profile.setLastName("Reyes");
    profile.setUserGroup("LADWP");
    profile.setActiveStatus("Y");
    profile.setGeneralNotification("N");
    profile.setSuppressAllEmails("N");
    // Signing in directly, rather than through MyAccountSteps, makes the screen see exactly the
    // profile fields set above, including its user group.
    SessionManager.login(RuntimeEnvironment.getApplication(), new UserProfile(profile));
    Activity security = openRow(openMyAccount(), R.id.rowSecurityDetails);
    // The test waits for the container to be shown, because the fields are typed into only after
    // the screen has finished loading.
    waitUntil(() -> security.findViewById(R.id.layoutContainer).isShown());
    Screen.type("@id/editSecurityAns1", "Rex");
    Screen.type("@id/editSecurityAns2", "Dune");
    Screen.type("@id/editSecurityAns3", "Main");
    Screen.click("@id/btnSaveChanges");
    // The test waits for the update call and then idles the main looper, so any handling of the
    // reply runs before the check; a screen that finished or crashed afterwards would then be
    // caught.
    waitUntil(() -> server.received().stream().anyMatch(c -> c.startsWith("myla311router/mylasrbe/1/securityQuestion/update ")));
    AppDriver.idle();
    assertFalse(security.isFinishing());
  }
}
