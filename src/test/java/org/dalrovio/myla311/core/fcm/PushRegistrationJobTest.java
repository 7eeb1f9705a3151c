package org.dalrovio.myla311.core.fcm;

import static org.dalrovio.myla311.host.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import androidx.preference.PreferenceManager;
import org.dalrovio.myla311.app.session.SessionManager;
import org.dalrovio.myla311.model.ContactProfile;
import org.dalrovio.myla311.model2.UserProfile;
import org.dalrovio.myla311.stubserver.StubServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Push registration: a new token from Firebase is saved and registered for the device
 * (RegisterDevice), and after sign-in registered again for the user.
 */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrationJobTest {
  private StubServer server;

  @After
  public void stop() {
    if (server != null) server.stop();
  }

  @Test
  public void tokenIsSavedAndRegistered() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    server = StubServer.start(0);
    PreferenceManager.getDefaultSharedPreferences(app).edit()
        .putString("org.myla311.extras.BaseURL", server.baseUrl()).commit();

    Robolectric.buildService(FcmMessagingService.class).create().get().onNewToken("token-1");
    FcmHelper helper = new FcmHelper(app);
    assertEquals("token-1", helper.getFcmId());
    runRegistration();
    waitUntil(() -> new FcmHelper(app).isRegisteredForDevice());
    assertTrue(new FcmHelper(app).isRegisteredForDevice());
    assertTrue(server.received().toString(), sent("\"deviceToken\":\"token-1\""));

    ContactProfile contact = new ContactProfile();
    contact.setLoginName("annlee1");
    contact.setActiveStatus("Y");
    contact.setGeneralNotification("N");
    contact.setSuppressAllEmails("N");
    SessionManager.login(app, new UserProfile(contact));
    FcmRegistrationLauncher.startRegistration(app, FcmRegistrationReason.USER_LOGIN);
    runRegistration();
    waitUntil(() -> sent("\"ANNLEE1\""));
    assertTrue(server.received().toString(), sent("\"ANNLEE1\""));
  }

  private boolean sent(String part) {
    return server.received().stream()
        .anyMatch(c -> c.startsWith("myla311router/mylasrbe/1/RegisterDevice ") && c.contains(part));
  }

  /** Runs the registration service the app started, as Android would. */
  private static void runRegistration() {
    Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    assertEquals(FcmRegistrationIntentService.class.getName(), started.getComponent().getClassName());
    Robolectric.buildIntentService(FcmRegistrationIntentService.class, started).create().handleIntent();
  }
}
