package org.dalrovio.myla311.ui.fragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.dalrovio.myla311.host.AppDriver;
import org.dalrovio.myla311.host.Screen;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A single-picker request (pothole): place, details (an empty choice refused), submit, its number shown. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PotholeRequestTest {
  static final String POTHOLE_AT_SPRING_ST = "click:English;wait:1500;click:Create a Service Request;idle:1000;"
      + "click:Pothole - Small Asphalt Repair;wait:1500;click:@id/btnAddLocation;wait:500;click:OK;idle:500;"
      + "type:@id/editAddress=200 N Spring St;click:@id/btnFind;wait:2000;click:@id/btnDone;wait:2000";

  @Test
  public void pothole_isSubmittedAndItsNumberShown() throws Exception {
    try (AppDriver app = new AppDriver().run("wait:3000;" + POTHOLE_AT_SPRING_ST)) {
      app.run("click:@id/btnAddDetails;idle:500;click:@id/btnDone;idle:200");
      assertNotNull("no message for the empty choice", ShadowToast.getTextOfLatestToast());
      assertTrue(Screen.text(), Screen.text().contains("@id/spinnerSinglePicker"));
      app.run("click:@id/spinnerSinglePicker;idle:500;click:Street;idle:300;click:@id/btnDone;idle:500;"
          + "click:@id/btnSubmit;wait:2000");
      String done = Screen.text();
      assertTrue(done, done.matches("(?s).*@id/textSubmissionMsg \"[^\"]*1-2600000001[^\"]*\".*"));
    }
  }
}
