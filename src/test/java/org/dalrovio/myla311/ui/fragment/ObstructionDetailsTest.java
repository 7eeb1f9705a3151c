/*
 * Drives the Obstructions request type through AppDriver in two tests. The first checks, from
 * on-screen y positions, that the second picker is absent until a type is picked and then sits
 * between the first picker and Done; it then submits both values. The second checks that Trash
 * Cans is refused with a toast until a collection day is picked, then submits all three values.
 * Each test keeps its driver in the run field, which stop() ends afterwards.
 */
package org.dalrovio.myla311.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.dalrovio.myla311.host.AppDriver;
import org.dalrovio.myla311.host.Screen;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Obstructions details: the first picker (the type) leads, the second (where it is) shows below it
 * once the first is picked, Done last; a type without a third level is submitted with its two
 * values, trash cans with their collection day.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ObstructionDetailsTest {
  private AppDriver run;

  @Test
  public void secondPickerOpensBelowTheFirst() throws Exception {
    run = new AppDriver().openRequestTypes();
    run.click("Obstructions").location("200 N Spring St").click("@id/btnAddDetails");
    // Before a type is picked, the second picker must not appear anywhere in the screen dump.
    assertFalse(Screen.text(), Screen.text().contains("@id/spinnerObstructionSecondPicker"));
    run.click("@id/spinnerObstructionFirstPicker").click("Debris");
    // Smaller y means higher on screen. For example, first 300, second 420 and Done 900 pass; a
    // second picker above the first fails.
    int first = top("@id/spinnerObstructionFirstPicker");
    int second = top("@id/spinnerObstructionSecondPicker");
    assertTrue(Screen.text(), first < second && second < top("@id/btnDone"));
    run.click("@id/spinnerObstructionSecondPicker").click("Street");
    run.click("@id/btnDone").waitFor(300).contact();
    String sr = run.submit();
    assertTrue(sr, sr.contains("\"ObstructionsType\":\"Debris\"") && sr.contains("\"ObstructionsLocation\":\"Street\""));
  }

  @Test
  public void trashCansAskForTheirCollectionDay() throws Exception {
    run = new AppDriver().openRequestTypes();
    run.click("Obstructions").location("200 N Spring St").click("@id/btnAddDetails");
    run.click("@id/spinnerObstructionFirstPicker").click("Trash Cans");
    run.click("@id/spinnerObstructionSecondPicker").click("Sidewalk");
    run.click("@id/btnDone");
    // Done with Trash Cans and a place but no day stays on the screen and shows this toast.
    assertEquals("Please select the trash collection day.", ShadowToast.getTextOfLatestToast());
    run.click("@id/spinnerObstructionThirdPicker").click("Tuesday");
    run.click("@id/btnDone").waitFor(300).contact();
    String sr = run.submit();
    assertTrue(sr, sr.contains("\"ObstructionsType\":\"Trash Cans\"") && sr.contains("\"ObstructionsLocation\":\"Sidewalk\"")
        && sr.contains("\"CollectionDay\":\"Tuesday\""));
  }

  private static int top(String spec) {
    int[] at = new int[2];
    // getLocationOnScreen fills the array with x then y, so index 1 is the top edge.
    Screen.find(spec).getLocationOnScreen(at);
    return at[1];
  }

  @After
  public void stop() {
    // run is null when openRequestTypes threw before the assignment.
    if (run != null) run.stop();
  }
}
