/*
 * Runs a Water Waste report through chained driver steps: location, details, date, time,
 * violation, contact and submit. It then checks what the server received under that request
 * number. Starting a second request of the same type must show its location button reading Add
 * again.
 */
package org.dalrovio.myla311.ui.fragment;

import static org.junit.Assert.assertTrue;

import org.dalrovio.myla311.host.AppDriver;
import org.dalrovio.myla311.host.Screen;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Report Water Waste, from the request type list to the stand-in server; a new request then starts empty. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class WaterWasteTest {
  private AppDriver run;

  @Test
  public void waterWasteSendsTheViolation() throws Exception {
    run = new AppDriver().openRequestTypes();
    run.click("Report Water Waste").location("200 N Spring St").click("@id/btnAddDetails");
    // Each picker is accepted with OK at the value it opens on.
    run.click("@id/btnDate").click("OK").click("@id/btnTime").click("OK");
    run.click("Broken Sprinkler");
    run.click("@id/btnDone").waitFor(300);
    run.contact().click("@id/btnSubmit").waitFor(3000);
    String sr = run.received("1-2600000001");
    assertTrue(sr, sr.contains("Report Water Waste") && sr.contains("Sprinkler"));
    run.click("New request").click("Report Water Waste").waitFor(500);
    // Add in place of an address shows that the first request's location was not carried over.
    assertTrue(Screen.text(), Screen.text().contains("@id/btnAddLocation \"Add\""));
  }

  @After
  public void stop() {
    // The field stays null when the driver's construction throws, so there is nothing to stop.
    if (run != null) run.stop();
  }
}
