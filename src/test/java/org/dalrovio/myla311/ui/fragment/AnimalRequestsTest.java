package org.dalrovio.myla311.ui.fragment;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Animal-services requests, each picked from the type list, filled and submitted to the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AnimalRequestsTest {
  private RequestRun run;

  @Test
  public void deadAnimalRemovalSendsTheAnimal() throws Exception {
    run = new RequestRun();
    run.click("Dead Animal Removal").location("200 N Spring St");
    run.click("@id/btnAddDetails").click("@id/btnProvideDeadAnimalDetails");
    run.click("@id/spinnerDeadAnimalTypes").click("Raccoon");
    run.click("@id/spinnerDeadAnimalLocations").click("Alley");
    run.type("@id/editDeadAnimalColor", "grey").click("@id/btnDone").waitFor(300);
    run.click("@id/btnDone").click("@id/btnSubmit").waitFor(3000);
    String sr = run.received("1-2600000001");
    assertTrue(sr, sr.contains("Raccoon") && sr.contains("Alley") && sr.contains("grey"));
  }

  @After
  public void stop() {
    if (run != null) run.stop();
  }
}
