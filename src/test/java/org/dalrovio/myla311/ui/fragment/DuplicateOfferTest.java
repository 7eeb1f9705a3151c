package org.dalrovio.myla311.ui.fragment;

import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.dalrovio.myla311.host.Screen;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A pothole at a place that already has an open pothole request is offered that one first. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class DuplicateOfferTest {
  @Test
  public void secondPotholeAtTheSamePlace_isOfferedTheFirst() throws Exception {
    try (AppSession app = new AppSession()) {
      HttpURLConnection c = (HttpURLConnection) new URL(app.server.baseUrl()
          + "myla311router/mylasrbe/1/UpsertSR").openConnection();
      c.setDoOutput(true);
      c.setRequestProperty("Content-Type", "application/json");
      try (OutputStream out = c.getOutputStream()) {
        out.write(("{\"SRData\":{\"SRType\":\"Pothole - Small Asphalt Repair\","
            + "\"SRAddress\":\"200 N SPRING ST, 90012\",\"Status\":\"Open\"}}").getBytes(StandardCharsets.UTF_8));
      }
      assertTrue(c.getResponseCode() == 200);
      c.getInputStream().close();
      app.launch(PotholeRequestTest.POTHOLE_AT_SPRING_ST);
      String offered = Screen.text();
      assertTrue(offered, offered.contains("@id/btnContinue")
          && offered.contains("@id/textSRType \"Type: Pothole - Small Asphalt Repair\"")
          && offered.contains("@id/textAddress \"200 N SPRING ST, 90012\""));
    }
  }
}
