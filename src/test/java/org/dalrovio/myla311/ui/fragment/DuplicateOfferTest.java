package org.dalrovio.myla311.ui.fragment;

import static org.junit.Assert.assertTrue;

import org.dalrovio.myla311.host.AppDriver;
import org.dalrovio.myla311.host.Screen;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A second pothole request at the place of the first is offered the first as a duplicate. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class DuplicateOfferTest {
  @Test
  public void secondPotholeAtTheSamePlace_isOfferedTheFirst() throws Exception {
    try (AppDriver app = new AppDriver().run("wait:3000;" + PotholeRequestTest.POTHOLE_AT_SPRING_ST)) {
      app.run("click:@id/btnAddDetails;idle:500;click:@id/spinnerSinglePicker;idle:500;click:Street;idle:300;"
          + "click:@id/btnDone;idle:500;click:@id/btnSubmit;wait:2000;click:@id/btnNewLocation;wait:1000;"
          + PotholeRequestTest.POTHOLE_AT_SPRING_ST.substring(
              PotholeRequestTest.POTHOLE_AT_SPRING_ST.indexOf("click:Pothole")));
      String offered = Screen.text();
      assertTrue(offered, offered.contains("@id/btnContinue")
          && offered.contains("@id/textSRType \"Type: Pothole - Small Asphalt Repair\"")
          && offered.contains("@id/textAddress \"200 N SPRING ST, 90012\"")
          && offered.contains("@id/textView1 \"Pothole location: Street\""));
    }
  }
}
