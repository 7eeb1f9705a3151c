/*
 * Robolectric tests that drive the sidewalk access request form through AppDriver, mostly as
 * semicolon-separated scripts of click, see, wait and idle steps. Each test calls
 * openAccessDetails first, which stores the driver in the shared run field. The form steps pick a
 * person type, a contact method and, in most tests, a barrier, then check what the app shows or
 * submits. After each test, stop signs the static session out and stops any driver.
 */
package org.dalrovio.myla311.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.TextView;
import com.LA.MyLA311.R;
import org.dalrovio.myla311.app.session.SessionManager;
import org.dalrovio.myla311.host.AppDriver;
import org.dalrovio.myla311.host.Screen;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Sidewalk access request: the applicant, how to reach them and the barrier, picked from the seed lists, reach the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SidewalkAccessRequestTest {
  /**
   * Set only by openAccessDetails. It stays null if a test fails before that assignment, which is
   * why stop checks it.
   */
  private AppDriver run;

  /** Opens the access request's details form at 200 N Spring St. */
  private void openAccessDetails() throws Exception {
    // Each click in the script follows a see step for the same label, so the option is checked
    // before it is tapped.
    run = new AppDriver().openRequestTypes();
    run.run("click:Sidewalk Repair;see:Access request program;click:Access request program;see:@id/btnAddDetails");
    run.location("200 N Spring St").click("@id/btnAddDetails");
  }

  @Test
  public void accessRequestSendsTheApplicantAndBarrier() throws Exception {
    openAccessDetails();
    // Screen.text() is the failure message, so a failed check shows what was on screen.
    TextView intro = (TextView) Screen.find("@id/textServiceRequestDetails");  // its link is drawn white
    // The background must be a solid ColorDrawable whose color differs from the current text
    // color, so the intro is not drawn in its background's color.
    assertTrue(Screen.text(), intro.getBackground() instanceof ColorDrawable
        && ((ColorDrawable) intro.getBackground()).getColor() != intro.getCurrentTextColor());
    run.click("@id/spinnerPersonType").click("I am a person with a Mobility Disability");
    run.click("@id/spinnerCommunicationType").click("Telephone (Voice)").type("@id/editTelephone", "2135550100");
    run.click("@id/spinnerAccessBarrier").click("Obstruction");
    run.type("@id/editDescription", "Pole in the middle of the sidewalk").click("@id/btnDone").waitFor(300);
    run.click("@id/btnAccept").waitFor(500);
    // The string returned by submit must include both the picked person type and the contact
    // method.
    String sr = run.submit();
    assertTrue(sr, sr.contains("I am a person with a Mobility") && sr.contains("Telephone (Voice)"));
    // a second access request at the same place is offered the first, whose details show its barrier
    run.run("click:@id/btnHome;idle:1000;wait:1000;click:Create a Service Request;wait:1500;click:Sidewalk Repair;"
        + "see:Access request program;click:Access request program;see:@id/btnAddLocation");
    // Tapping the request type at the same address shows the earlier request, and its details must
    // name the barrier picked above.
    run.location("200 N Spring St").run("click:@id/textSRType;wait:2000");
    assertTrue(Screen.text(), Screen.text().contains("Barrier type: Obstruction"));
  }

  /** Signed in, the access request opens from My Service Requests with its barrier. */
  @Test
  public void sentAccessRequestOpensWithItsBarrier() throws Exception {
    // Signing in before the form opens lets the submitted request appear under My Service
    // Requests.
    AppDriver.signIn(null);
    openAccessDetails();
    run.click("@id/spinnerPersonType").click("I am a person with a Mobility Disability");
    run.click("@id/spinnerCommunicationType").click("Telephone (Voice)").type("@id/editTelephone", "2135550100");
    run.click("@id/spinnerAccessBarrier").click("Obstruction");
    run.type("@id/editDescription", "Pole in the middle of the sidewalk").click("@id/btnDone").waitFor(300);
    run.click("@id/btnAccept").waitFor(500);
    run.submit();
    // The script opens the request by the number shown in the list, then waits for its details to
    // load.
    run.run("click:@id/btnHome;idle:1000;click:My Service Requests;idle:1000;wait:2000;"
        + "click:SR #1-2600000001;idle:1000;wait:2000");
    String details = ((TextView) run.top().findViewById(R.id.textSrDetails)).getText().toString();
    assertTrue(Screen.text(), details.contains("Obstruction"));
  }

  @Test
  public void telephoneTypedKeyByKeyIsFormatted() throws Exception {
    openAccessDetails();
    run.click("@id/spinnerPersonType").click("I am a person with a Mobility Disability");
    run.click("@id/spinnerCommunicationType").click("Telephone (Voice)");
    EditText phone = (EditText) Screen.find("@id/editTelephone");
    InputConnection keyboard = phone.onCreateInputConnection(new EditorInfo());
    // Committing one character at a time acts like typing on a keyboard. The ten digits 2135550100
    // must come out as (213) 555-0100.
    for (char key : "2135550100".toCharArray()) keyboard.commitText(String.valueOf(key), 1);
    assertEquals("(213) 555-0100", phone.getText().toString());
  }

  /** A mailing state picked before the barrier is kept when the screen is rebuilt. */
  @Test
  public void mailingStateSurvivesARebuildBeforeTheBarrier() throws Exception {
    openAccessDetails();
    run.click("@id/spinnerPersonType").click("I am requesting on behalf of someone with a Mobility Disability");
    run.click("@id/spinnerCommunicationType").click("Standard Mail");
    run.click("@id/spinnerState").click("Nevada");
    // recreate rebuilds the screen with the barrier still unpicked. The idle lets the rebuild
    // settle before the state spinner's text is read.
    run.top().recreate();
    run.idle(1000);
    assertEquals("Nevada", ((TextView) Screen.find("@id/spinnerState")).getText().toString());
  }

  @After
  public void stop() {
    SessionManager.logout(RuntimeEnvironment.getApplication());  // the session is static: the next test starts signed out
    if (run != null) run.stop();
  }
}
