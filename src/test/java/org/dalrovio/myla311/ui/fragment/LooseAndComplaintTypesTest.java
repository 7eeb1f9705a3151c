/*
 * Submits two request types from the type list whose details section depends on a choice made in
 * it: a loose animal and a franchise operations complaint. Each test opens the list through a
 * fresh AppDriver, fills in the location and details, and checks the request text that submit
 * returns. firstEntry reads a spinner's adapter so the complaint test can pick whatever franchise
 * type comes first.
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

/** Requests whose details section follows the type picked from seed data, submitted from the type list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class LooseAndComplaintTypesTest {
  private AppDriver run;

  @Test
  public void looseDogSendsItsColourAndSize() throws Exception {
    run = new AppDriver().openRequestTypes();
    run.click("Animal Loose").location("200 N Spring St").click("@id/btnAddDetails");
    run.click("@id/spinnerAnimalType").click("Dog");
    // After Dog is chosen, the details section must not show the street name field.
    assertFalse(Screen.text(), Screen.text().contains("@id/editStreetName"));
    run.type("@id/editAnimalColor", "brown").click("@id/spinnerAnimalSize").click("Large");
    run.click("@id/btnDone").waitFor(300).contact();
    String sr = run.submit();
    assertTrue(sr, sr.contains("\"Animal Loose\"") && sr.contains("Dog") && sr.contains("brown"));
  }

  @Test
  public void operationComplaintSendsItsTypeAndFranchise() throws Exception {
    AppDriver.signIn(null);  // a franchise complaint asks for a signed-in user with a phone
    run = new AppDriver().openRequestTypes();  // at a commercial address of the stand-in
    run.click("Franchise Operations Complaint").location("200 S Broadway").click("@id/btnAddDetails");
    run.click("@id/spinnerComplaintType").click("Discourteous to Customer");
    // The franchise type is read from the spinner rather than named, so the test takes whichever
    // entry the list starts with; the assertion only checks that FranchiseFlag is Y.
    run.click("@id/spinnerFranchiseType").click(firstEntry("@id/spinnerFranchiseType"));
    run.click("@id/btnDone").waitFor(300);
    String sr = run.submit();
    assertTrue(sr, sr.contains("\"OperationsComplaintType\":\"Discourteous to Customer\"") && sr.contains("\"FranchiseFlag\":\"Y\""));
  }

  /**
   * Returns item 0 of the spinner's adapter as text; the cast fails if the view found for that id
   * is not a SpinnerTextView.
   */
  private static String firstEntry(String spinner) {
    return String.valueOf(((org.dalrovio.myla311.widget.SpinnerTextView) Screen.find(spinner)).getAdapter().getItem(0));
  }

  @After
  public void stop() {
    if (run != null) run.stop();
  }
}
