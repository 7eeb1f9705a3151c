/*
 * Scripts a full pothole request twice at the same address through AppDriver's step strings, with
 * steps such as click, type, wait and idle separated by semicolons, and checks the screen dumps
 * and the calls the stub server received. The first run submits and expects request number
 * 1-2600000001 in the submission message. The second run at the same place must reach a duplicate
 * offer listing that request, and its details screen is used to test the e-mail subscription. The
 * subscription is first refused with no address and no subscribe call sent, then accepted with a
 * call carrying the number and address.
 */
package org.dalrovio.myla311.ui.fragment;

import static org.junit.Assert.assertTrue;

import org.dalrovio.myla311.host.AppDriver;
import org.dalrovio.myla311.host.Screen;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A pothole request (a single-picker type) is placed, filled and submitted, its number shown; a
 * second one at the same place is offered the first as a duplicate, whose details open from the
 * list and take an e-mail subscription (refused while the address is empty).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class DuplicateOfferTest {
  /**
   * Shared script: pick the type, add a location by typing an address and finding it, then
   * confirm. Reusing it keeps both requests at exactly the same place, which the duplicate offer
   * depends on.
   */
  private static final String POTHOLE_AT_SPRING_ST = "click:Pothole - Small Asphalt Repair;wait:1500;click:@id/btnAddLocation;"
      + "wait:500;idle:500;type:@id/editAddress=200 N Spring St;click:@id/btnFind;wait:2000;"
      + "click:@id/btnDone;wait:2000";

  @Test
  public void secondPotholeAtTheSamePlace_isOfferedTheFirst() throws Exception {
    // The opening wait lets the language screen appear before English is chosen.
    try (AppDriver app = new AppDriver().run("wait:3000;click:English;wait:1500;click:Create a Service Request;"
        + "idle:1000;" + POTHOLE_AT_SPRING_ST)) {
      app.run("click:@id/btnAddDetails;idle:500;click:@id/spinnerSinglePicker;idle:500;click:Street;idle:300;"
          + "click:@id/btnDone;idle:500;click:@id/btnSubmit;wait:2000");
      String done = Screen.text();
      // (?s) lets .* span the newlines of the screen dump, and the pattern requires the number
      // inside the quoted text of textSubmissionMsg rather than anywhere on screen.
      assertTrue(done, done.matches("(?s).*@id/textSubmissionMsg \"[^\"]*1-2600000001[^\"]*\".*"));
      app.run("click:@id/btnNewLocation;wait:1000;" + POTHOLE_AT_SPRING_ST);
      String offered = Screen.text();
      assertTrue(offered, offered.contains("@id/btnContinue")
          && offered.contains("@id/textSRType \"Type: Pothole - Small Asphalt Repair\"")
          && offered.contains("@id/textAddress \"200 N SPRING ST, 90012\"")
          && offered.contains("@id/textView1 \"Pothole location: Street\""));
      app.run("click:Pothole location: Street;wait:2000;click:@id/switchEmailSubscribe;click:@id/buttonSubscribe");
      String refused = Screen.text();
      assertTrue(refused, refused.contains("\"Enter an e-mail address\""));
      // Shows that the refusal happened in the app: no call recorded so far names the duplicate
      // subscription endpoint.
      assertTrue(app.server.received().stream().noneMatch(c -> c.contains("DuplicateSREmailSubscribe")));
      app.run("type:@id/editEmail=ana@example.com;click:@id/buttonSubscribe;wait:2000");
      assertTrue(app.server.received().stream().anyMatch(c -> c.contains("DuplicateSREmailSubscribe")
          && c.contains("\"ServiceRequestNumber\":\"1-2600000001\"") && c.contains("\"EmailId\":\"ana@example.com\"")));
      String subscribed = Screen.text();
      assertTrue(subscribed, subscribed.contains("\"You will get e-mail updates about this request.\""));
    }
  }
}
