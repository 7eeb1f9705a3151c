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

/** Obstructions details: the first picker leads, the second shows below it once the first is picked, Done last. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ObstructionDetailsTest {
  private AppDriver run;

  @Test
  public void secondPickerOpensBelowTheFirst() throws Exception {
    run = new AppDriver().openRequestTypes();
    run.click("Obstructions").location("200 N Spring St").click("@id/btnAddDetails");
    assertFalse(Screen.text(), Screen.text().contains("@id/spinnerObstructionSecondPicker"));
    run.click("@id/spinnerObstructionFirstPicker").click("Street");
    int first = top("@id/spinnerObstructionFirstPicker");
    int second = top("@id/spinnerObstructionSecondPicker");
    assertTrue(Screen.text(), first < second && second < top("@id/btnDone"));
    run.click("@id/spinnerObstructionSecondPicker").click("Debris");
  }

  private static int top(String spec) {
    int[] at = new int[2];
    Screen.find(spec).getLocationOnScreen(at);
    return at[1];
  }

  @After
  public void stop() {
    if (run != null) run.stop();
  }
}
