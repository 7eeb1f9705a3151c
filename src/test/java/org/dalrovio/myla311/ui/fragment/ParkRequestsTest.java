/*
 * Drives the app under Robolectric from the request-type list to a park tapped on the park list,
 * then checks the filled form and the request text the server received. Each test opens its own
 * AppDriver, either through pickPark or inline, and keeps it in run, which stop closes after every
 * test. pickPark has to run before submit, because submit types into and taps the form that
 * pickPark leaves on screen.
 */
package org.dalrovio.myla311.ui.fragment;

import static org.junit.Assert.assertTrue;

import org.dalrovio.myla311.host.AppDriver;
import org.dalrovio.myla311.host.Screen;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Park requests: a park picked from the list (the park and its validated address reach the form),
 * the park's own details, submitted to the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ParkRequestsTest {
  /**
   * Null until a test opens the app; stop checks for null, so a test that fails before that point
   * still ends cleanly.
   */
  private AppDriver run;

  @Test
  public void parkTrashSendsTheParkAndTheIssue() throws Exception {
    pickPark("Park Graffiti/Trash", "Griffith Park");
    String form = Screen.text();
    assertTrue(form, form.contains("@id/textParkName \"Griffith Park\""));
    assertTrue(form, form.contains("@id/textLocation \"4730 CRYSTAL SPRINGS DR, 90027\""));
    // The category spinner is set before the item spinner, and the sent text should join the two
    // as "Trash - Overflowing Trash Can", which the assertion below looks for.
    run.click("@id/btnAddDetails").click("@id/spinnerFirstItems").click("Trash");
    run.click("@id/spinnerSecondItems").click("Overflowing Trash Can").click("@id/btnDone").waitFor(300);
    submit();
    String sr = run.received("1-2600000001");
    assertTrue(sr, sr.contains("Griffith") && sr.contains("Trash - Overflowing Trash Can"));
  }

  @Test
  public void parkHomelessnessSendsTheParkAndTheIssue() throws Exception {
    pickPark("Park Homelessness and Security", "Echo Park Lake");
    // Only the first spinner is set here, so the check is that this one choice alone reaches the
    // server.
    run.click("@id/btnAddDetails").click("@id/spinnerFirstItems").click("Encampment");
    run.click("@id/btnDone").waitFor(300);
    submit();
    String sr = run.received("1-2600000001");
    assertTrue(sr, sr.contains("Echo Park") && sr.contains("Encampment"));
  }

  @Test
  public void searchKeyOnTheParkListKeepsTheList() throws Exception {
    run = new AppDriver().openRequestTypes();
    run.click("Park Graffiti/Trash").click("@id/btnAddLocation");
    if (Screen.text().contains("Google Play services")) run.click("OK");
    // Pressing enter in the search field must leave the filtered list on screen, so that Griffith
    // Park can still be tapped from it.
    run.click("@id/viewParkList").waitFor(1000).type("@id/editSearch", "Griffith").run("enter:@id/editSearch");
    run.click("Griffith Park").waitFor(2000);
    String form = Screen.text();
    assertTrue(form, form.contains("@id/textParkName \"Griffith Park\""));
  }

  private void pickPark(String type, String park) throws Exception {
    run = new AppDriver().openRequestTypes();
    run.click(type).click("@id/btnAddLocation");
    // A dialog about Google Play services may come up before the location screen; OK dismisses it,
    // and when the dialog is absent the step is skipped.
    if (Screen.text().contains("Google Play services")) run.click("OK");
    run.click("@id/viewParkList").waitFor(1000).click(park).waitFor(2000);
  }

  private void submit() throws Exception {
    run.type("@id/editDescription", "Near the north entrance");
    run.click("@id/btnSubmit").waitFor(3000);
  }

  @After
  public void stop() {
    if (run != null) run.stop();
  }
}
