/*
 * Drives the app at a fixed 360x640 dp, xxhdpi screen: it picks English, starts a Graffiti Removal
 * request, opens Location, types an address, presses Find and then Done. It then expects the
 * form's location field to show the address in upper case with a ZIP code added.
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

/** A request's place chosen by a typed address, validated by the GIS server, reaches the request form. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class TypedAddressLocationTest {
  private AppDriver app;

  @Test
  public void typedAddressBecomesTheRequestsPlace() throws Exception {
    app = new AppDriver();
    app.waitFor(3000);
    Screen.click("English");
    app.waitFor(3000);
    Screen.click("Create a Service Request");
    app.waitFor(500);
    Screen.click("Graffiti Removal");
    app.waitFor(500);
    Screen.click("Location");
    app.waitFor(500);
    Screen.type("@id/editAddress", "200 N Spring St");
    Screen.click("@id/btnFind");
    app.waitFor(2000);
    Screen.click("@id/btnDone");
    app.waitFor(500);
    String screen = Screen.text();
    // Passing the screen text as the message makes a failed check print the whole screen.
    assertTrue(screen, screen.contains("@id/textLocation \"200 N SPRING ST, 90012\""));
  }

  @After
  public void stop() {
    // The field stays null when the AppDriver constructor throws, so stop is skipped then.
    if (app != null) app.stop();
  }
}
