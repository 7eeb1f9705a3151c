/*
 * Opens the request type list through AppDriver, picks Emergency Animal Services, and checks that
 * the screen dump shows the emergency contact entries and no submit button. The driver is kept in
 * a field so the @After method can stop it even when an assertion fails.
 */
package org.dalrovio.myla311.ui.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.dalrovio.myla311.host.AppDriver;
import org.dalrovio.myla311.host.Screen;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Emergency Animal Services from the type list: its own screen of emergency services, no request form. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class EmergencyAnimalServicesTest {
  private AppDriver run;

  @Test
  public void emergencyAnimalServicesListsWhomToCall() throws Exception {
    run = new AppDriver().openRequestTypes();
    run.click("Emergency Animal Services").waitFor(1500);
    String screen = Screen.text();
    assertTrue(screen, screen.contains("\"Injured Animals\"") && screen.contains("@id/textEmergencyServiceContact"));
    // The missing submit button is what tells this screen apart from a request form.
    assertFalse(screen, screen.contains("@id/btnSubmit"));
  }

  @After
  public void stop() {
    if (run != null) run.stop();
  }
}
