package org.dalrovio.myla311.ui.fragment;

import static org.junit.Assert.assertTrue;

import org.dalrovio.myla311.host.AppDriver;
import org.dalrovio.myla311.host.Screen;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A park type's place picked from the park list: the park and its validated address reach the request form. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ParkFromListTest {
  private AppDriver app;

  @Test
  public void parkPickedFromTheListBecomesTheRequestsPlace() throws Exception {
    app = new AppDriver();
    app.waitFor(3000);
    Screen.click("English");
    app.waitFor(3000);
    Screen.click("Create a Service Request");
    app.waitFor(500);
    Screen.type("@id/editSearch", "Park Graffiti");
    Screen.click("@id/btnGo");
    Screen.click("Park Graffiti/Trash");
    app.waitFor(500);
    Screen.click("Location");
    app.waitFor(500);
    Screen.click("@id/viewParkList");
    app.waitFor(1000);
    Screen.click("Griffith Park");
    app.waitFor(2000);
    String screen = Screen.text();
    assertTrue(screen, screen.contains("@id/textParkName \"Griffith Park\""));
    assertTrue(screen, screen.contains("@id/textLocation \"4730 CRYSTAL SPRINGS DR, 90027\""));
  }

  @After
  public void stop() {
    if (app != null) app.stop();
  }
}
