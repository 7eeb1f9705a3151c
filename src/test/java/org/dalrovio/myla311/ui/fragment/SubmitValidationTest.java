/*
 * Opens Graffiti Removal and taps Submit with no location and no details set. It expects both
 * error strings on the screen at once, so a single submit must report both missing parts.
 */
package org.dalrovio.myla311.ui.fragment;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.LA.MyLA311.R;
import org.dalrovio.myla311.host.AppDriver;
import org.dalrovio.myla311.host.Screen;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A submit of an empty Graffiti Removal form is stopped with a message naming what is missing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SubmitValidationTest {
  private AppDriver driver;

  @Test
  public void emptyFormSubmitShowsWhatIsMissing() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    driver = new AppDriver().openRequestTypes();
    // Nothing is set between opening the form and submitting, so both location and details are
    // missing.
    driver.click("Graffiti Removal").waitFor(500);
    Screen.click("@id/btnSubmit");
    String screen = Screen.text();
    assertTrue(screen, screen.contains(app.getString(R.string.sr_main_error_add_location)));
    assertTrue(screen, screen.contains(app.getString(R.string.sr_main_error_add_details)));
  }

  @After
  public void stop() {
    if (driver != null) driver.stop();
  }
}
