package org.dalrovio.myla311.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.LA.MyLA311.R;
import org.dalrovio.myla311.host.AppDriver;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Request types of group 2 from the app's start: each picked, its details filled, placed and
 * submitted; the stand-in server gets the details.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PickupTypesJobTest {
  private AppDriver app;

  @Before
  public void start() throws Exception {
    app = new AppDriver().openRequestTypes();
  }

  @After
  public void stop() {
    app.stop();
  }

  /** Bulky-item pickup for a signed-in user: two items, from a mobile home; no item is refused. */
  @Test
  public void bulkyItemPickupSubmitsTwoItems() throws Exception {
    String contact = "{\"LoginName\":\"annlee1\",\"EmailAddress\":\"ann@example.com\",\"FirstName\":\"Ann\",\"GeneralNotification\":\"N\","
        + "\"SuppressAllEmails\":\"N\",\"LastName\":\"Lee\",\"PrimaryPhone\":\"2135550100\"}";
    // The user is registered on the server first, so the login below with the same name and
    // password succeeds.
    AppDriver.post(app.server, "myla311router/mylasrbe/1/Registration",
        "{\"ContactSpcUpsertInput\":{\"ListOfLa311ContactIo\":{\"Contact\":[" + contact + "]}},"
        + "\"SecurityDetails\":{\"Password\":\"Secret123\"}}");
    // Yes leads to the login screen. The details button is only awaited once signed in.
    app.run("click:Bulky Items;see:@id/btnYes;click:@id/btnYes;see:@id/btnLogin;type:@id/editUserId=annlee1;"
        + "type:@id/editPassword=Secret123;click:@id/btnLogin;see:@id/btnAddDetails");
    app.place();  // the place comes first: Done routes the items by the place's GIS layer
    // Done with no item added is refused with the select-item hint.
    app.run("click:@id/btnAddDetails;see:@id/btnAddItem;click:@id/btnDone");
    assertEquals(app(R.string.sr_details_bos_error_select_item), ShadowToast.getTextOfLatestToast());
    app.run(item("Mattress", "1", null) + ";" + item("Carpet", "2", null)
        + ";see:Carpet;click:@id/spinnerPickupLocation;click:Mobile Home;click:@id/btnDone;see:@id/btnSubmit");
    String sr = app.submitPickup();
    assertTrue(sr, sr.contains("\"Bulky Items\"") && sr.contains("Mattress") && sr.contains("Carpet")
        && sr.contains("Mobile Home"));
  }

  /** Illegal dumping nobody was seen doing: an item and where it lies. */
  @Test
  public void illegalDumpingSubmitsItsItem() throws Exception {
    // No leads to the illegal dumping choice rather than the login screen.
    app.run("click:Illegal Dumping Pickup;see:@id/btnNo;click:@id/btnNo;see:Illegal dumping;"
        + "click:Illegal dumping;see:@id/btnAddDetails");
    app.place();
    app.run("click:@id/btnAddDetails;see:@id/btnAddItem;" + item("Furniture", "3", "Sidewalk")
        + ";see:Furniture;click:@id/btnDone;see:@id/btnSubmit");
    String sr = app.submitPickup();
    assertTrue(sr, sr.contains("Illegal Dumping") && sr.contains("Furniture") && sr.contains("Sidewalk"));
  }

  /** Dockless mobility: the violation seen; Done with none chosen is refused. */
  @Test
  public void docklessMobilitySubmitsTheViolation() throws Exception {
    app.run("click:Dockless Mobility Enforcement;see:@id/btnAddDetails;click:@id/btnAddDetails;"
        + "see:@id/btnDone;click:@id/btnDone");
    assertEquals(app(R.string.sr_details_dockless_mobility_error_select_violation),
        ShadowToast.getTextOfLatestToast());
    // The violation choice is confirmed with OK before Done is pressed.
    app.run("click:@id/spinnerViolation;click:Sidewalk Riding;click:OK;click:@id/btnDone;see:@id/btnSubmit");
    app.place();
    String sr = app.submit();
    assertTrue(sr, sr.contains("Dockless") && sr.contains("Sidewalk Riding"));
  }

  /** Steps that add one item of the type and quantity (and, for dumped items, where it lies). */
  private static String item(String type, String quantity, String where) {
    // Each item opens its own Add Item screen. The trailing see waits for the item list to return
    // before the next step runs.
    return "click:@id/btnAddItem;see:Add Item;click:@id/spinnerItemType;click:" + type
        + ";click:@id/spinnerQuantity;click:" + quantity
        + (where == null ? "" : ";click:@id/spinnerLocation;click:" + where)
        + ";click:@id/btnDone;see:@id/btnAddItem";
  }

  private static String app(int id) {
    return RuntimeEnvironment.getApplication().getString(id);
  }
}
