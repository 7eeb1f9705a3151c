/*
 * Tests for request types that refer to an earlier request. The earlier request is first posted to
 * the stub server's UpsertSR endpoint, so it takes the first request number and the request under
 * test takes the next one, which is the number read back. The validate button looks the typed
 * number up on the server. An unknown number leaves the error text on screen and no validated
 * number. The service-not-complete tests also list the earlier request's items.
 */
package org.dalrovio.myla311.ui.fragment;

import static org.dalrovio.myla311.host.AppDriver.post;
import static org.junit.Assert.assertTrue;

import com.LA.MyLA311.R;
import org.dalrovio.myla311.host.AppDriver;
import org.dalrovio.myla311.host.Screen;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Requests about an earlier request, found on the stand-in by its number. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class EarlierRequestTest {
  /**
   * Shared with stop(), which stops the driver only when a test created one.
   */
  private AppDriver run;

  @Test
  public void feedbackOnAnEarlierRequestSendsItsNumber() throws Exception {
    run = new AppDriver().openRequestTypes();
    // Posted before anything is submitted, so this request holds 1-2600000001 and the feedback
    // request becomes 1-2600000002.
    post(run.server, "myla311router/mylasrbe/1/UpsertSR", "{\"SRData\":{\"SRType\":\"Bulky Items\",\"SRAddress\":\"200 N SPRING ST, 90012\"}}");
    run.click("Feedback").waitFor(300);
    run.click("@id/btnAddDetails");
    run.click("@id/switchHasSRNumber");
    // The wait gives the lookup time to return before the feedback is typed.
    run.type("@id/editSRNumber", "1-2600000001").click("@id/btnValidateSRNumber").waitFor(1500);
    run.type("@id/editFeedback", "Picked up quickly, thanks").click("@id/btnDone").waitFor(300);
    run.click("@id/btnSubmit").waitFor(3000);
    String sr = run.received("1-2600000002");
    assertTrue(sr, sr.contains("1-2600000001") && sr.contains("Picked up quickly"));
  }

  @Test
  public void feedbackOnAnUnknownNumberIsRefused() throws Exception {
    run = new AppDriver().openRequestTypes();
    run.click("Feedback").click("@id/btnAddDetails");
    run.click("@id/switchHasSRNumber");
    run.type("@id/editSRNumber", "1-2612345678").click("@id/btnValidateSRNumber").waitFor(1500);
    String screen = Screen.text();
    assertTrue(screen, screen.contains(RuntimeEnvironment.getApplication()
        .getString(R.string.sr_details_feedback_error_not_able_validate_sr_no)));
    // Screen.text() lists views by id, so this checks that no validated-number view is on screen.
    assertTrue(screen, !screen.contains("@id/textValidatedSRNumber"));
  }

  @Test
  public void serviceNotCompleteOnAnEarlierRequestSendsItsNumberAndReason() throws Exception {
    run = new AppDriver().openRequestTypes();
    post(run.server, "myla311router/mylasrbe/1/UpsertSR", "{\"SRData\":{\"SRType\":\"Bulky Items\",\"SRAddress\":\"200 N SPRING ST, 90012\","
        + "\"ListOfLa311BulkyItem\":{\"BulkyItem\":[{\"BulkyItemType\":\"Sofa\",\"BulkyItemCount\":\"1\",\"CollectionLocation\":\"Curbside\"}]}}}");
    run.click("Service Not Complete").location("200 N Spring St").click("@id/btnAddDetails");
    run.click("@id/radioBtnNo");
    run.type("@id/editServiceRequestNumber", "1-2600000001").click("@id/btnValidateSRNumber").waitFor(1500);
    // The reason is chosen only after validation has found the earlier request.
    run.click("@id/spinnerReason").click("Not Collected");
    run.click("@id/btnDone").waitFor(300);
    run.click("@id/btnSubmit").waitFor(3000);
    String sr = run.received("1-2600000002");
    assertTrue(sr, sr.contains("1-2600000001") && sr.contains("Not Collected"));
  }

  @Test
  public void serviceNotCompleteShowsAnItemWithoutPickupLocation() throws Exception {
    run = new AppDriver().openRequestTypes();
    // Unlike the previous test, the posted item has no CollectionLocation; it must still be listed
    // once the number is validated.
    post(run.server, "myla311router/mylasrbe/1/UpsertSR", "{\"SRData\":{\"SRType\":\"Bulky Items\",\"SRAddress\":\"200 N SPRING ST, 90012\","
        + "\"ListOfLa311BulkyItem\":{\"BulkyItem\":[{\"BulkyItemType\":\"Sofa\",\"BulkyItemCount\":\"1\"}]}}}");
    run.click("Service Not Complete").location("200 N Spring St").click("@id/btnAddDetails");
    run.click("@id/radioBtnNo");
    run.type("@id/editServiceRequestNumber", "1-2600000001").click("@id/btnValidateSRNumber").waitFor(1500);
    String screen = Screen.text();
    assertTrue(screen, screen.contains("Sofa"));
  }

  @After
  public void stop() {
    if (run != null) run.stop();
  }
}
