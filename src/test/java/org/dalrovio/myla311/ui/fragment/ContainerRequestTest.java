/*
 * Two container flows run against the stub server, and each reads the submitted body back by the
 * request's number. The first signs in with AppDriver.signIn before the app opens and expects the
 * body on the franchise path. The second signs in through the app's own login and terms screens
 * with a script, then picks an address from the customer's account and reports a damaged bin.
 * Because the session is static, stop() logs out before stopping the driver; otherwise the next
 * test would start signed in.
 */
package org.dalrovio.myla311.ui.fragment;

import static org.junit.Assert.assertTrue;

import org.dalrovio.myla311.app.session.SessionManager;
import org.dalrovio.myla311.host.AppDriver;
import org.dalrovio.myla311.host.Screen;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A container request from a signed-in user (with a phone, as sign-up gives): a commercial address
 * (the only kind an LA311 user may use), the container from the address's account, submitted on the
 * franchise path; an LADWP customer, signed in from the start, picks an address of their account
 * (shown with its city) and reports a damaged bin.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ContainerRequestTest {
  /**
   * Shared with stop(), which stops the driver only when a test got far enough to create one.
   */
  private AppDriver run;

  @Test
  public void containerRequestSendsTheContainerAndRepair() throws Exception {
    // The sign-in comes before the driver is built, so the app starts with this kind of session
    // already in place.
    AppDriver.signIn("LA311");
    run = new AppDriver().openRequestTypes();
    run.click("Containers").location("300 S Broadway").click("@id/btnAddDetails");
    // The account number typed here must come back unchanged in the body.
    run.type("@id/editAccountNumber", "1234567890").click("@id/spinnerContainerType").click("Blue-Recycling-90 Gallon");
    run.click("@id/spinnerContainerRequestFor").click("Repair");
    run.click("@id/spinnerContainerServiceSubType").click("Damaged Lid").click("@id/btnDone").waitFor(300);
    run.click("@id/btnSubmit").waitFor(3000);
    String sr = run.received("1-2600000001");
    // FranchiseSRData in the body shows that it went down the franchise path.
    assertTrue(sr, sr.contains("FranchiseSRData") && sr.contains("Damaged Lid") && sr.contains("1234567890"));
  }

  @Test
  public void ladwpUserReportsDamagedContainerAtAccountAddress() throws Exception {
    // an LADWP customer the gateway knows (stubs/server/data/ladwp-users.json) signs in from the start
    run = new AppDriver().run("see:English;click:English;see:My Service Requests;click:My Service Requests;see:@id/btnLogin;"
        + "type:@id/editUserId=dwpcustomer1;type:@id/editPassword=Water1234;click:@id/btnLogin;see:@id/btnAccept;"
        + "click:@id/btnAccept;see:@id/btnNewSr;back;see:Create a Service Request;click:Create a Service Request;see:Top requests;"
        + "click:Containers;see:@id/btnAddLocation;click:@id/btnAddLocation;see:@id/SpinnerLadwpAccount");
    // Choosing the account fills the address row, which is then checked for the street's city.
    run.click("@id/SpinnerLadwpAccount").click("LADWP11001");
    // the saved address has no city: the account row shows its street's
    assertTrue(Screen.text(), Screen.text().contains("\"4100 WILSHIRE BLVD LOS ANGELES 90010\""));
    // The longer wait after Done gives the location step time to finish before details are added.
    run.click("@id/textAddress").click("@id/btnDone").waitFor(2000);
    run.click("@id/btnAddDetails").click("@id/btnAddContainers").click("64 Gallon").click("@id/btnDone");
    run.type("@id/editSerialNumber", "ab1234567").click("@id/spinnerRequestFor").click("Replacement");
    run.click("@id/btnDamagedOn").click("Lid").click("@id/btnDone").click("@id/btnDone").waitFor(300);
    // the user opens the container again and taps Update without changing anything
    run.click("@id/viewListItem").click("@id/btnUpdate").waitFor(300);
    // Done here raises a prompt that OK dismisses before the form is submitted.
    run.click("@id/spinnerCollectionLocation").click("Curbside").click("@id/btnDone").click("OK").waitFor(300);
    // btnPositive confirms the submission prompt.
    run.click("@id/btnSubmit").waitFor(2000).click("@id/btnPositive").waitFor(2000);
    String sr = run.received("1-2600000001");
    // The serial number was typed in lower case and is expected in upper case, so it is
    // upper-cased on its way into the body.
    assertTrue(sr, sr.contains("AB1234567") && sr.contains("LADWP11001") && sr.contains("Curbside"));
    assertTrue(sr, sr.contains("Replacement"));
  }

  @After
  public void stop() {
    SessionManager.logout(RuntimeEnvironment.getApplication());  // the session is static: the next test starts signed out
    if (run != null) run.stop();
  }
}
