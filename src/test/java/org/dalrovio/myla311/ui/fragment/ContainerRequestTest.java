package org.dalrovio.myla311.ui.fragment;

import static org.junit.Assert.assertTrue;

import org.dalrovio.myla311.app.session.SessionManager;
import org.dalrovio.myla311.host.AppDriver;
import org.dalrovio.myla311.model.ContactProfile;
import org.dalrovio.myla311.model2.UserProfile;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A container request from a signed-in user (with a phone, as sign-up gives): a commercial address
 * (the only kind an LA311 user may use), the container from the address's account, submitted on the
 * franchise path.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ContainerRequestTest {
  private AppDriver run;

  @Test
  public void containerRequestSendsTheContainerAndRepair() throws Exception {
    ContactProfile profile = new ContactProfile();
    profile.setLoginName("annlee1");
    profile.setEmailAddress("ann@example.com");
    profile.setFirstName("Ann");
    profile.setLastName("Lee");
    profile.setUserGroup("LA311");
    profile.setActiveStatus("Y");
    profile.setGeneralNotification("Y");
    profile.setSuppressAllEmails("N");
    profile.setPrimaryPhone("2135550100");
    SessionManager.login(RuntimeEnvironment.getApplication(), new UserProfile(profile));
    run = new AppDriver().openRequestTypes();
    run.click("Containers").location("300 S Broadway").click("@id/btnAddDetails");
    run.type("@id/editAccountNumber", "1234567890").click("@id/spinnerContainerType").click("Blue-Recycling-90 Gallon");
    run.click("@id/spinnerContainerRequestFor").click("Repair");
    run.click("@id/spinnerContainerServiceSubType").click("Damaged Lid").click("@id/btnDone").waitFor(300);
    run.click("@id/btnSubmit").waitFor(3000);
    String sr = run.received("1-2600000001");
    assertTrue(sr, sr.contains("FranchiseSRData") && sr.contains("Damaged Lid") && sr.contains("1234567890"));
  }

  @After
  public void stop() {
    if (run != null) run.stop();
  }
}
