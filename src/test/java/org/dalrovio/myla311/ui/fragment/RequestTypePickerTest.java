/*
 * Each test starts the app from launch, chooses English, opens the request-type picker with the
 * shared PICKER steps, and reads the screen as text through Screen. The first test checks the
 * picker's list before and after typing into the search field, then opens a type and expects its
 * form. The second raises the server's minimum app version before opening a type and expects a
 * dialog instead of the form. Try-with-resources closes each AppDriver.
 */
package org.dalrovio.myla311.ui.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import com.LA.MyLA311.R;
import org.dalrovio.myla311.host.AppDriver;
import org.dalrovio.myla311.host.Screen;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The request-type picker: top five and groups, search, then the app-version check before a type opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class RequestTypePickerTest {
  /**
   * Steps separated by semicolons, appended after the start-up wait in both tests so each reaches
   * the picker the same way.
   */
  private static final String PICKER = "click:English;wait:1500;click:Create a Service Request;idle:1000";

  @Test
  public void searchNarrowsTheTypesAndAPickOpensItsForm() throws Exception {
    try (AppDriver app = new AppDriver().run("wait:3000;" + PICKER)) {
      String picker = Screen.text();
      // Names are matched with their surrounding quotes, so a title that only contains one of them
      // does not count.
      assertTrue(picker, picker.contains("\"Bulky Items\"") && picker.contains("\"Animal Services\""));
      app.run("type:@id/editSearch=pot;idle:500");
      String found = Screen.text();
      assertFalse(found, found.contains("\"Animal Services\""));
      assertTrue(found, found.contains("\"Street Problems and Repairs\""));
      app.run("click:Pothole - Small Asphalt Repair;wait:1500");
      String form = Screen.text();
      assertTrue(form, form.contains("@id/textTitle \"Pothole - Small Asphalt Repair\"") && form.contains("@id/btnSubmit"));
    }
  }

  /** Code 1009 from the version check: an update dialog that can't be cancelled, and no form. */
  @Test
  public void forcedUpdateStopsTheRequest() throws Exception {
    try (AppDriver app = new AppDriver()) {
      // Set before the run, so the version check made when a type is picked sees 9.0 as the
      // minimum.
      app.server.setMinimumAppVersion("9.0");
      app.run("wait:3000;" + PICKER + ";click:Pothole - Small Asphalt Repair;wait:1500");
      Dialog dialog = ShadowDialog.getLatestDialog();
      assertNotNull(dialog);
      assertTrue(dialog.isShowing());
      assertFalse(shadowOf(dialog).isCancelable());
      String screen = Screen.text();
      assertTrue(screen, screen.contains(RuntimeEnvironment.getApplication().getString(R.string.force_update_dialog_title)));
      assertFalse(screen, screen.contains("@id/btnSubmit"));
    }
  }
}
