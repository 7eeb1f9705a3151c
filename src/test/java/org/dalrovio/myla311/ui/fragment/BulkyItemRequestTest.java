package org.dalrovio.myla311.ui.fragment;

import static org.junit.Assert.assertTrue;

import org.dalrovio.myla311.host.AppDriver;
import org.dalrovio.myla311.host.Screen;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A bulky-item request: place (service date), one item from the item screen, confirm, its number shown. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class BulkyItemRequestTest {
  @Test
  public void bulkyItem_isSubmittedAndItsNumberShown() throws Exception {
    try (AppDriver app = new AppDriver().run("wait:3000;click:English;wait:1500;click:Create a Service Request;"
        + "idle:1000;click:Bulky Items;wait:1500;idle:1000;click:@id/btnNo;idle:1000;click:@id/btnAddLocation;wait:500;"
        + "click:OK;idle:500;type:@id/editAddress=200 N Spring St;click:@id/btnFind;wait:2000;"
        + "click:@id/btnDone;wait:2000")) {
      String form = Screen.text();
      assertTrue(form, form.contains("@id/textLocation \"200 N SPRING ST, 90012\""));
      app.run("click:@id/btnAddDetails;idle:1000;click:@id/btnAddItem;idle:1000;click:@id/spinnerItemType;"
          + "idle:500;click:Mattress;idle:500;click:@id/spinnerQuantity;idle:500;click:1;idle:500;"
          + "click:@id/spinnerLocation;idle:500;click:Curbside;idle:500;click:@id/btnDone;idle:1000;"
          + "click:@id/btnDone;idle:1000;click:@id/btnSubmit;wait:1000;click:@id/btnPositive;wait:2000");
      String done = Screen.text();
      assertTrue(done, done.matches("(?s).*@id/textSubmissionMsg \"[^\"]*1-2600000001[^\"]*\".*"));
    }
  }
}
