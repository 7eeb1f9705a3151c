package org.dalrovio.myla311.ui.fragment;

import static org.junit.Assert.assertTrue;

import org.dalrovio.myla311.host.AppDriver;
import org.dalrovio.myla311.host.Screen;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A container request from a signed-in user (with a phone, as sign-up gives): a commercial address
 * (the only kind an LA311 user may use), the container from the address's account, submitted on the
 * franchise path; an LADWP user picks an address of their account (shown with its city) and reports
 * a damaged bin.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ContainerRequestTest {
  private AppDriver run;

  @Test
  public void containerRequestSendsTheContainerAndRepair() throws Exception {
    AppDriver.signIn("LA311");
    run = new AppDriver().openRequestTypes();
    run.click("Containers").location("300 S Broadway").click("@id/btnAddDetails");
    run.type("@id/editAccountNumber", "1234567890").click("@id/spinnerContainerType").click("Blue-Recycling-90 Gallon");
    run.click("@id/spinnerContainerRequestFor").click("Repair");
    run.click("@id/spinnerContainerServiceSubType").click("Damaged Lid").click("@id/btnDone").waitFor(300);
    run.click("@id/btnSubmit").waitFor(3000);
    String sr = run.received("1-2600000001");
    assertTrue(sr, sr.contains("FranchiseSRData") && sr.contains("Damaged Lid") && sr.contains("1234567890"));
  }

  @Test
  public void ladwpUserReportsDamagedContainerAtAccountAddress() throws Exception {
    AppDriver.signIn("LADWP");
    run = new AppDriver();
    AppDriver.post(run.server, "myla311router/mylasrbe/1/Registration", "{\"ContactSpcUpsertInput\":{\"ListOfLa311ContactIo\":"
        + "{\"Contact\":[{\"LoginName\":\"annlee1\",\"EmailAddress\":\"ann@example.com\",\"FirstName\":\"Ann\","
        + "\"ListOfPersonalAddress\":{\"PersonalAddress\":[{\"StreetNumber\":\"200\",\"StreetDirection\":\"N\","
        + "\"StreetName\":\"SPRING\",\"StreetSuffix\":\"ST\",\"ZipCode\":\"90012\"}]}}]}},"
        + "\"SecurityDetails\":{\"Password\":\"Secret123\"}}");
    run.openRequestTypes().click("Containers").click("@id/btnAddLocation").run("see:@id/SpinnerLadwpAccount");
    run.click("@id/SpinnerLadwpAccount").click("LADWP11001");
    assertTrue(Screen.text(), Screen.text().contains("\"200 N SPRING ST LOS ANGELES 90012\""));
    run.click("@id/textAddress").click("@id/btnDone").waitFor(2000);
    run.click("@id/btnAddDetails").click("@id/btnAddContainers").click("64 Gallon").click("@id/btnDone");
    run.type("@id/editSerialNumber", "ab1234567").click("@id/spinnerRequestFor").click("Repair");
    run.click("@id/btnDamagedOn").click("Lid").click("@id/btnDone").click("@id/btnDone").waitFor(300);
    run.click("@id/spinnerCollectionLocation").click("Curbside").click("@id/btnDone").click("OK").waitFor(300);
    run.click("@id/btnSubmit").waitFor(2000).click("@id/btnPositive").waitFor(2000);
    String sr = run.received("1-2600000001");
    assertTrue(sr, sr.contains("AB1234567") && sr.contains("LADWP11001") && sr.contains("Curbside"));
  }

  @After
  public void stop() {
    if (run != null) run.stop();
  }
}
