/*
 * Each test starts the app at the request-type list through AppDriver, picks an animal-services
 * type, sets a place and fills that type's details form. Most tests then submit and read back the
 * body the stub server received under the new request's number; the others check the screen
 * instead. Calls chain because click, type and location return the driver. The run field is shared
 * between a test and stop(), which shuts the driver down after every test, including one that
 * fails.
 */
package org.dalrovio.myla311.ui.fragment;

import static org.dalrovio.myla311.host.AppDriver.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import java.util.Arrays;
import org.dalrovio.myla311.dao.PersonalAddressDao;
import org.dalrovio.myla311.host.AppDriver;
import org.dalrovio.myla311.host.Screen;
import org.dalrovio.myla311.model2.Address;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Animal-services requests, each picked from the type list, filled and submitted to the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AnimalRequestsTest {
  /**
   * Set by each test so that stop() can shut down whichever driver the test started; it stays null
   * if the test fails before building one.
   */
  private AppDriver run;

  @Test
  public void deadAnimalRemovalSendsTheAnimal() throws Exception {
    run = new AppDriver().openRequestTypes();
    run.click("Dead Animal Removal").location("200 N Spring St");
    run.click("@id/btnAddDetails").click("@id/btnProvideDeadAnimalDetails");
    run.click("@id/spinnerDeadAnimalTypes").click("Raccoon");
    run.click("@id/spinnerDeadAnimalLocations").click("Alley");
    // Two Done taps follow: this one closes the inner details opened by
    // btnProvideDeadAnimalDetails and the next one closes the outer details page; the short wait
    // lets the first close before the second tap.
    run.type("@id/editDeadAnimalColor", "grey").click("@id/btnDone").waitFor(300);
    run.click("@id/btnDone").click("@id/btnSubmit").waitFor(3000);
    // Only one request is submitted here, so the body is looked up under the first number the
    // server hands out.
    String sr = run.received("1-2600000001");
    // The body itself is the failure message, so a failing run prints what was actually sent.
    assertTrue(sr, sr.contains("Raccoon") && sr.contains("Alley") && sr.contains("grey"));
  }

  @Test
  public void strayAnimalConfinedSendsTheAnimal() throws Exception {
    run = new AppDriver().openRequestTypes();
    run.click("Animal Confined").location("200 N Spring St").click("@id/btnAddDetails");
    run.click("@id/spinnerPetStray").click("Stray animal");
    run.click("@id/spinnerAnimalType").click("Dog");
    run.type("@id/editAnimalColor", "black").click("@id/spinnerAnimalSize").click("Large");
    // Unlike the dead-animal path, this type goes through contact() before btnSubmit is tapped.
    run.click("@id/btnDone").waitFor(300).contact().click("@id/btnSubmit").waitFor(3000);
    String sr = run.received("1-2600000001");
    // The spinner label "Stray animal" is expected back as "Stray Animal", so the body carries a
    // value cased differently from the one shown.
    assertTrue(sr, sr.contains("Stray Animal") && sr.contains("Dog") && sr.contains("black"));
  }

  @Test
  public void strayAnimalAddressComesFromAProfileAddressWithAnUnlistedSuffix() throws Exception {
    // Signs a user in before the driver opens the app, so that the profile address stored below
    // belongs to a signed-in user.
    AppDriver.signIn(null);
    run = new AppDriver().openRequestTypes();
    Address home = new Address();  // the signed-in user's saved profile address; CT is not in the suffix list
    home.setAddressType("Profile Address");
    home.setActiveStatus("Y");
    home.setStreetNumber("300");
    home.setStreetName("ELM");
    home.setStreetSuffix("CT");
    home.setCity("Los Angeles");
    home.setState("CA");
    home.setZipCode("90013");
    // replaceAll leaves this as the only saved address, so the address switch has exactly one
    // profile address to offer.
    new PersonalAddressDao().replaceAll(Arrays.asList(home));
    run.click("Animal Confined").location("200 N Spring St").click("@id/btnAddDetails");
    run.click("@id/spinnerPetStray").click("Stray animal");
    run.click("@id/spinnerAnimalType").click("Dog");
    // Turning the switch on fills the address fields from the profile address; the assertion
    // checks that a suffix missing from the list still leaves the street name filled in.
    run.click("@id/switchAddressInfo");
    assertEquals(Screen.text(), "ELM", ((EditText) Screen.find("@id/editStreetName")).getText().toString());
  }

  @Test
  public void barkingDogsSendsWhereTheDogsAre() throws Exception {
    run = new AppDriver().openRequestTypes();
    run.click("Nuisance Barking Dogs").location("200 N Spring St").click("@id/btnAddDetails");
    run.type("@id/editUnitNumber", "210").type("@id/editStreetName", "Spring");
    run.type("@id/editCity", "Los Angeles").type("@id/editZipCode", "90012");
    run.click("@id/btnDone").waitFor(300).contact().click("@id/btnSubmit").waitFor(3000);
    String sr = run.received("1-2600000001");
    // The value typed into editUnitNumber is expected under AddressNumber in the body, so that
    // field maps onto the address number.
    assertTrue(sr, sr.contains("\"AddressNumber\":\"210\"") && sr.contains("\"StreetName\":\"Spring\""));
  }

  @Test
  public void barkingDogsAtAnAddressWithAnOpenRequestShowsIt() throws Exception {
    run = new AppDriver().openRequestTypes();
    // The barking-dogs request for the same address is posted before the type is picked, so the
    // server already holds an open request when the place is set and the screen is read.
    post(run.server, "myla311router/mylasrbe/1/UpsertSR", "{\"SRData\":{\"SRType\":\"Nuisance Barking Dogs\",\"SRAddress\":\"200 N SPRING ST, 90012\","
        + "\"ListOfLa311NuisanceBarkingDogs\":{\"La311NuisanceBarkingDogs\":[{\"StreetName\":\"SPRING\"}]}}}");
    run.click("Nuisance Barking Dogs").location("200 N Spring St").waitFor(1000);
    String screen = Screen.text();
    assertTrue(screen, screen.contains("Existing barking dog requests") && screen.contains("200 N SPRING ST, 90012"));
  }

  @After
  public void stop() {
    // run is null only when the test failed before creating its driver.
    if (run != null) run.stop();
  }
}
