/*
 * Fills a for-hire vehicle request through AppDriver's chained steps. The steps are a location,
 * then spinners for vehicle type, company and violation, the date and time pickers accepted as
 * offered, a vehicle ID, and finally contact and submit. What the stub server got for request
 * 1-2600000001 must carry the vehicle ID, violation and company.
 */
package org.dalrovio.myla311.ui.fragment;

import static org.junit.Assert.assertTrue;

import org.dalrovio.myla311.host.AppDriver;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A for-hire vehicle request, filled from the type list and submitted to the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ForHireVehicleTest {
  private AppDriver run;

  @Test
  public void forHireVehicleSendsTheVehicleAndViolation() throws Exception {
    run = new AppDriver().openRequestTypes();
    run.click("For-Hire Vehicle").location("200 N Spring St").click("@id/btnAddDetails");
    run.click("@id/spinnerVehicleType").click("Taxicab");
    run.click("@id/spinnerCompanyName").click("Cab Company B");
    run.click("@id/spinnerViolationType").click("Overcharging");
    // Each picker is opened and closed with OK, keeping the value it opens with, so no particular
    // date is chosen.
    run.click("@id/btnDate").click("OK").click("@id/btnTime").click("OK");
    run.type("@id/editVehicleId", "TX1234");
    run.click("@id/btnDone").waitFor(300);
    run.contact().click("@id/btnSubmit").waitFor(3000);
    // Looks up the request sent under number 1-2600000001 and checks that all three entered values
    // appear in it.
    String sr = run.received("1-2600000001");
    assertTrue(sr, sr.contains("TX1234") && sr.contains("Overcharging") && sr.contains("Cab Company B"));
  }

  @After
  public void stop() {
    if (run != null) run.stop();
  }
}
