/*
 * Opens Street Tree Inspection from the request type list, sets its address, and opens its
 * details, where only the first picker is present at first. It picks one item at each of three
 * levels, finishes, submits, and expects each choice in what was sent.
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

/** Street tree inspection (tree removal): each lower picker shows once the one above is picked; the three choices reach the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StreetTreeInspectionTest {
  private AppDriver run;

  @Test
  public void streetTreeInspectionSendsTheThreeChoices() throws Exception {
    run = new AppDriver().openRequestTypes();
    run.click("Street Tree Inspection").location("200 N Spring St").click("@id/btnAddDetails");
    String details = Screen.text();
    // Checked before any pick: neither the second picker nor the first level's other-text field is
    // on screen yet.
    assertFalse(details, details.contains("@id/spinnerSecondItems") || details.contains("@id/editFirstOtherItem"));
    run.click("@id/spinnerFirstItems").click("Tree Removal");
    run.click("@id/spinnerSecondItems").click("Dead Tree");
    run.click("@id/spinnerThirdItems").click("Median").click("@id/btnDone").waitFor(300);
    String sr = run.submit();
    // The third choice is expected as Dead Tree Median, joined with the second choice, not as
    // Median alone.
    assertTrue(sr, sr.contains("\"Tree Removal\"") && sr.contains("\"Dead Tree\"") && sr.contains("\"Dead Tree Median\""));
  }

  @After
  public void stop() {
    if (run != null) run.stop();
  }
}
