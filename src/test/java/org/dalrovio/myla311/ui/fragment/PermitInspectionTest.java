/*
 * Drives a Private Property Inspection from a typed permit number through verification, details,
 * contact info and submit. It then checks that the confirmation names the chosen Framing
 * inspection. Along the way it checks two color contrasts: the permit-info dialog's background is
 * not white, and the contact-info view's background color differs from its text color.
 */
package org.dalrovio.myla311.ui.fragment;

import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;
import org.dalrovio.myla311.host.AppDriver;
import org.dalrovio.myla311.host.Screen;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A private-property inspection scheduled from a typed permit number. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PermitInspectionTest {
  private AppDriver run;

  @Test
  public void typedPermitNumberSchedulesTheInspection() throws Exception {
    run = new AppDriver().openRequestTypes();
    run.click("Private Property Inspection").click("@id/btnAddLocation");
    // The permit number is split over three fields. Verify then looks it up, and the 1500 ms wait
    // lets that answer arrive before details open.
    run.type("@id/etBarcode1", "24010").type("@id/etBarcode2", "10000").type("@id/etBarcode3", "00001");
    run.click("@id/btnVerify").waitFor(1500).click("@id/btnAddDetails");
    run.click("@id/imagePermitInfo");  // its link is drawn white: the dialog must not be
    View dialog = (View) Screen.find("@id/textMessage").getParent();
    // The cast assumes the dialog's container has a ColorDrawable background; any other drawable
    // throws here instead of failing the assertion.
    assertTrue(Screen.text(), ((ColorDrawable) dialog.getBackground()).getColor() != Color.WHITE);
    run.click("@id/btnOk").click("Framing");
    run.click("@id/buttonDone").waitFor(300);
    run.click("@id/btnAddContactInfo").type("@id/editFirstName", "Ann").type("@id/editLastName", "Lee");
    run.type("@id/editEmail", "ann@example.org").type("@id/editPhone", "2135550100");
    run.click("@id/btnDone").waitFor(300).click("@id/btnSubmit").waitFor(3000);
    String screen = Screen.text();
    assertTrue(screen, screen.contains("Framing") && screen.contains("Scheduled, confirmation"));
    TextView contact = (TextView) Screen.find("@id/textContactInfo");  // its text is drawn white
    // The instanceof test comes first, so a non-color background fails the assertion rather than
    // throwing on the cast.
    assertTrue(screen, contact.getBackground() instanceof ColorDrawable
        && ((ColorDrawable) contact.getBackground()).getColor() != contact.getCurrentTextColor());
  }

  @After
  public void stop() {
    // run stays null if openRequestTypes threw.
    if (run != null) run.stop();
  }
}
