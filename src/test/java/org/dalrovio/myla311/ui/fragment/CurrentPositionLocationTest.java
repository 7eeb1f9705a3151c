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
 * A request's place chosen by the current position: the device's fix (Play services' fused
 * provider, LocationHost) is looked up by the GIS server and reaches the request form.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class CurrentPositionLocationTest {
  private AppDriver app;

  @Test
  public void currentPositionBecomesTheRequestsPlace() throws Exception {
    app = new AppDriver().openRequestTypes();
    // The fix is set before the location screen opens, and the permission is granted when asked,
    // before the current-location button is pressed.
    app.run("gps:34.0540,-118.2430;click:Graffiti Removal;see:Location;click:Location;see:@id/fabCurrentLocation;allow;"
        + "click:@id/fabCurrentLocation;wait:1000;click:@id/btnDone;see:@id/btnAddDetails");
    String screen = Screen.text();
    // The position is not an exact address; the form must show the address the GIS lookup gives
    // back for it, quoted in the screen dump.
    assertTrue(screen, screen.contains("\"206 N SPRING ST, 90012\""));
  }

  @After
  public void stop() {
    if (app != null) app.stop();
  }
}
