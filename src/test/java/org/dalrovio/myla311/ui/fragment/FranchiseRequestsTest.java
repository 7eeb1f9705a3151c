/*
 * Submits a franchise truck complaint from the request type list: a location, complaint type
 * Unsafe Driving and hauler Hauler B, then submit. The request recorded for number 1-2600000001
 * must carry the FranchiseSRData block and both chosen values.
 */
package org.dalrovio.myla311.ui.fragment;

import static org.junit.Assert.assertTrue;

import org.dalrovio.myla311.host.AppDriver;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Sanitation franchise requests, filled from the type list and submitted on the franchise path. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class FranchiseRequestsTest {
  private AppDriver run;

  @Test
  public void truckComplaintSendsTheComplaintAndHauler() throws Exception {
    run = new AppDriver().openRequestTypes();
    run.click("Franchise Truck Complaint").location("200 N Spring St").click("@id/btnAddDetails");
    run.click("@id/spinnerTruckComplaintType").click("Unsafe Driving");
    run.click("@id/spinnerFranchiseName").click("Hauler B").click("@id/btnDone").waitFor(300);
    run.click("@id/btnSubmit").waitFor(3000);
    String sr = run.received("1-2600000001");
    // FranchiseSRData in the sent text shows that the request went out on the franchise path, not
    // just that the values were sent.
    assertTrue(sr, sr.contains("FranchiseSRData") && sr.contains("Unsafe Driving") && sr.contains("Hauler B"));
  }

  @After
  public void stop() {
    if (run != null) run.stop();
  }
}
