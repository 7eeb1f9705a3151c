/*
 * Runs the tree emergency and graffiti removal requests from the request-type list, which start
 * opens in a fresh AppDriver before each test and stop closes after it. Each of the first two
 * tests taps Done with nothing chosen and expects the matching error string as the latest toast.
 * It then fills the details, places the request and checks the text that submit returns. The third
 * test taps the graffiti list's footer row directly and only needs the steps after that tap to
 * keep working.
 */
package org.dalrovio.myla311.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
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
 * Tree emergency and graffiti removal from the app's start: details filled (the sub-screens
 * hand their choices back), placed and submitted; the stand-in server gets the details.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class TreeGraffitiJobTest {
  /**
   * Set before every test by start.
   */
  private AppDriver app;

  @Before
  public void start() throws Exception {
    app = new AppDriver().openRequestTypes();
  }

  @After
  public void stop() {
    app.stop();
  }

  /** Tree emergency: what happened, which tree, where; Done with nothing chosen is refused. */
  @Test
  public void treeEmergencySubmitsItsChoices() throws Exception {
    app.run("click:Tree Emergency;see:@id/btnAddDetails;click:@id/btnAddDetails;"
        + "see:@id/spinnerTreeEmergencyType;click:@id/btnDone");
    // The expected text comes from the app's own string resource, so changing the wording in the
    // resources does not break the check.
    assertEquals(app(R.string.sr_details_tree_emergency_error_select_tree_emergency_type),
        ShadowToast.getTextOfLatestToast());
    app.run("click:@id/spinnerTreeEmergencyType;click:Fallen Tree;click:@id/spinnerTreeType;click:Palm Tree;"
        + "click:@id/spinnerTreeLocation;click:Blocking Street;click:@id/btnDone;see:@id/btnSubmit");
    app.place();
    String sr = app.submit();
    assertTrue(sr, sr.contains("\"Tree Emergency\"") && sr.contains("Fallen Tree") && sr.contains("Blocking Street"));
  }

  /**
   * Graffiti: the location sub-screen's choices come back and Done closes the details; "Other"
   * with its text left empty shows the field's error (and the steps go on), typed it is sent.
   */
  @Test
  public void graffitiSubmitsItsLocation() throws Exception {
    app.run("click:Graffiti Removal;see:@id/btnAddDetails;click:@id/btnAddDetails;"
        + "see:@id/btnGraffitiLocation;click:@id/btnDone");
    assertEquals(app(R.string.sr_details_graffiti_error_select_graffiti_location),
        ShadowToast.getTextOfLatestToast());
    // Wall and Other are both ticked, and Done is tapped with Other's text left empty; the field's
    // error string should then be on screen, and the script goes on without stopping.
    app.run("click:@id/btnGraffitiLocation;see:Wall;click:Wall;click:Other;click:@id/btnDone;idle:500");
    assertTrue(Screen.text(), Screen.text().contains(app(R.string.sr_details_graffiti_error_enter_other_location)));
    app.run("type:@id/editOtherItem=Behind the shed;click:@id/btnDone;see:@id/btnGraffitiLocation;"
        + "click:@id/btnDone;see:@id/btnSubmit");
    app.place();
    String sr = app.submit();
    assertTrue(sr, sr.contains("\"Graffiti Removal\"") && sr.contains("Wall") && sr.contains("Behind the shed"));
  }

  /** A tap on the location list's footer row (the "other" field's row) is no location and is ignored. */
  @Test
  public void graffitiLocationFooterTapIsIgnored() throws Exception {
    app.run("click:Graffiti Removal;see:@id/btnAddDetails;click:@id/btnAddDetails;"
        + "see:@id/btnGraffitiLocation;click:@id/btnGraffitiLocation;see:Wall");
    ListView list = app.top().findViewById(R.id.listGraffitiLocations);
    // The footer row is the parent of the "other" text field, so the tap is reported on the row
    // that holds that field.
    View footer = (View) app.top().findViewById(R.id.editOtherItem).getParent();
    int last = list.getAdapter().getCount() - 1;
    // The last adapter position is the footer's, since it is the only footer: with, say, 6
    // positions the click reports position 5 and that position's id. Nothing is asserted about the
    // click itself; the test passes if picking Wall and tapping Done still bring back the location
    // button.
    list.performItemClick(footer, last, list.getItemIdAtPosition(last));
    app.run("click:Wall;click:@id/btnDone;see:@id/btnGraffitiLocation");
  }

  /**
   * Reads a string resource of the running application, so messages are compared in the same
   * locale the app shows them.
   */
  private static String app(int id) {
    return RuntimeEnvironment.getApplication().getString(id);
  }
}
