package org.dalrovio.myla311.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.LA.MyLA311.R;
import org.dalrovio.myla311.host.AppDriver;
import org.dalrovio.myla311.host.Screen;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Request types of group 1 from the app's start: each picked, its details screen filled, placed
 * and submitted; the stand-in server gets the details.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PickerTypesJobTest {
  private AppDriver app;

  @Before
  public void start() throws Exception {
    app = new AppDriver().openRequestTypes();
  }

  @After
  public void stop() {
    app.stop();
  }

  /** Single picker (Illegal Auto Repair): Done with nothing chosen is refused with the hint. */
  @Test
  public void singlePickerTypeSubmitsItsChoice() throws Exception {
    // Done is pressed before any choice to check that it is refused while the picker stays on
    // screen.
    app.run("click:Illegal Auto Repair;see:@id/btnAddDetails;click:@id/btnAddDetails;idle:1000;click:@id/btnDone");
    assertTrue(Screen.text(), Screen.text().contains("@id/spinnerSinglePicker"));
    // The expected hint is read from the app's resources, so this check follows the app's own
    // wording.
    assertEquals(app(R.string.sr_details_single_picker_error_illegal_auto_repair),
        ShadowToast.getTextOfLatestToast());
    app.run("click:@id/spinnerSinglePicker;idle:500;click:Alley;click:@id/btnDone;idle:1000");
    app.place();
    String sr = app.submit();
    assertTrue(sr, sr.contains("\"Illegal Auto Repair\"") && sr.contains("Alley"));
  }

  /** Double picker (Street Sweeping): a category with options needs one of them. */
  @Test
  public void doublePickerTypeSubmitsBothChoices() throws Exception {
    app.run("click:Street Sweeping;see:@id/btnAddDetails;click:@id/btnAddDetails;idle:1000;"
        + "click:@id/spinnerParentItems;idle:500;click:Alley;click:@id/btnDone");
    // With a category chosen but no option, Done leaves the option picker showing.
    assertTrue(Screen.text(), Screen.text().contains("@id/spinnerChildItems"));
    // Only that some toast was shown is checked here, not its text.
    assertTrue(ShadowToast.shownToastCount() > 0);
    app.run("click:@id/spinnerChildItems;idle:500;click:Dirt;click:@id/btnDone;idle:1000");
    app.place();
    String sr = app.submit();
    assertTrue(sr, sr.contains("\"Street Sweeping\"") && sr.contains("Alley") && sr.contains("Dirt"));
  }

  /** Multiple streetlights (double picker: the problem, then how many lights): the problem must be picked. */
  @Test
  public void multipleStreetlightSubmitsTheProblem() throws Exception {
    // Here the step waits until the parent picker is seen, instead of idling a fixed time.
    app.run("click:Multiple Streetlight Issue;see:@id/btnAddDetails;click:@id/btnAddDetails;"
        + "see:@id/spinnerParentItems;click:@id/btnDone");
    assertTrue(Screen.text(), Screen.text().contains("@id/spinnerParentItems"));
    assertTrue(ShadowToast.shownToastCount() > 0);
    // The child picker holds how many lights are affected, and "3" is clicked by its text.
    app.run("click:@id/spinnerParentItems;click:Flickering;click:@id/spinnerChildItems;click:3;"
        + "click:@id/btnDone;see:@id/btnSubmit");
    app.place();
    String sr = app.submit();
    assertTrue(sr, sr.contains("\"Multiple Streetlight Issue\"") && sr.contains("Flickering"));
  }

  /** Sidewalk repair, "report a problem": the problem must be picked. */
  @Test
  public void sidewalkRepairSubmitsTheProblem() throws Exception {
    // Sidewalk Repair first asks which kind of request is wanted. Only "Report a sidewalk problem"
    // leads on to the details screen used here.
    app.run("click:Sidewalk Repair;see:Report a sidewalk problem;click:Report a sidewalk problem;see:@id/btnAddDetails;"
        + "click:@id/btnAddDetails;idle:1000;click:@id/btnDone");
    assertEquals(app(R.string.sr_details_sidewalk_problem_repair_error_sidewalk_repair),
        ShadowToast.getTextOfLatestToast());
    app.run("click:@id/spinnerSidewalkProblem;idle:500;click:Cracked Sidewalk;click:@id/btnDone;idle:1000");
    app.place();
    String sr = app.submit();
    assertTrue(sr, sr.contains("\"Sidewalk Repair\"") && sr.contains("Cracked Sidewalk"));
  }

  /**
   * This resolves a string resource, so each toast check compares against the app's current text.
   */
  private static String app(int id) {
    return RuntimeEnvironment.getApplication().getString(id);
  }
}
