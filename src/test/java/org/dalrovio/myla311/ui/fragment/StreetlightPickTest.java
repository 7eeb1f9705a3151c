/*
 * Walks from launch to the Single Streetlight Issue location screen, searches for an address, and
 * reads marker titles from the map the driver exposes. The last marker titled Streetlight is
 * tapped and confirmed. The location line must then show the streetlight's own address, not the
 * typed one.
 */
package org.dalrovio.myla311.ui.fragment;

import static org.junit.Assert.assertTrue;

import org.dalrovio.myla311.host.AppDriver;
import org.dalrovio.myla311.host.MapHost;
import org.dalrovio.myla311.host.Screen;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * For a streetlight type, the streetlights near a typed address are put on the map; the one
 * picked becomes the request's place.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StreetlightPickTest {
  private AppDriver app;

  @Test
  public void streetlightPickedNearTheAddressBecomesTheRequestsPlace() throws Exception {
    app = new AppDriver();
    app.waitFor(3000);
    Screen.click("English");
    app.waitFor(3000);
    Screen.click("Create a Service Request");
    app.waitFor(500);
    Screen.click("Single Streetlight Issue");
    app.waitFor(500);
    Screen.click("Location");
    app.waitFor(500);
    MapHost map = app.map();
    Screen.type("@id/searchField", "200 N Spring St");
    Screen.click("@id/searchButton");
    app.waitFor(2000);
    String light = null;
    // Keeps the last matching title; null titles are skipped, and markers with other titles are
    // ignored.
    for (String title : map.titles()) {
      if (title != null && title.startsWith("Streetlight ")) light = title;
    }
    assertTrue(map.titles().toString(), light != null);
    // polygons is a count kept by MapHost; a value above zero means at least one polygon reached
    // the map.
    assertTrue("the city boundary from its asset file is drawn", map.polygons > 0);

    app.run("marker:" + light);
    app.waitFor(200);
    // Answers the confirmation that follows the marker tap.
    Screen.click("Yes");
    app.waitFor(2000);
    String screen = Screen.text();
    // the streetlight's own position, looked up by the GIS server
    assertTrue(screen, screen.contains("@id/textLocation \"200 N GRAND AVE, 90012\""));
  }

  @After
  public void stop() {
    if (app != null) app.stop();
  }
}
