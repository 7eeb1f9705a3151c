package org.dalrovio.myla311.ui.fragment;

import static org.dalrovio.myla311.host.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import androidx.preference.PreferenceManager;
import org.dalrovio.myla311.app.session.SessionManager;
import org.dalrovio.myla311.host.Screen;
import org.dalrovio.myla311.model.ContactProfile;
import org.dalrovio.myla311.model2.UserProfile;
import org.dalrovio.myla311.stubserver.StubServer;
import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Customer care from My Service Requests (a tab with no requests): the call dialog shows the
 * configured number and its call button dials it; the e-mail button opens a mail to the address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class CustomerCareCallTest {
  private StubServer server;

  @After
  public void stop() {
    if (server != null) server.stop();
  }

  @Test
  public void callDialsTheConfiguredNumberAndEmailOpensMail() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    server = StubServer.start(0);
    PreferenceManager.getDefaultSharedPreferences(app).edit()
        .putString("org.myla311.extras.BaseURL", server.baseUrl()).commit();
    shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
    shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName("com.example.dialer", "Dialer"));
    IntentFilter call = new IntentFilter(Intent.ACTION_CALL);
    call.addCategory(Intent.CATEGORY_DEFAULT);
    call.addDataScheme("tel");
    shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName("com.example.dialer", "Dialer"), call);
    ContactProfile contact = new ContactProfile();
    contact.setLoginName("annlee1");
    contact.setEmailAddress("ann@example.com");
    contact.setActiveStatus("Y");
    contact.setGeneralNotification("N");
    contact.setSuppressAllEmails("N");
    SessionManager.login(app, new UserProfile(contact));

    Intent intent = new AuxNavigationDrawerActivity.IntentBuilder()
        .withContext(app).withNavigationItem(MenuRoutes.MY_REQUESTS).build();
    Robolectric.buildActivity(AuxNavigationDrawerActivity.class, intent).setup();
    waitUntil(() -> Screen.text().contains("Call Customer Service"));
    Screen.click("@id/btnCallCustomerService");
    assertTrue(Screen.text(), Screen.text().contains("2135550311"));
    Screen.click("@id/btnCall");
    Intent dial = shadowOf(app).getNextStartedActivity();
    assertEquals(Intent.ACTION_CALL, dial.getAction());
    assertEquals(Uri.parse("tel:2135550311"), dial.getData());

    Screen.click("@id/btnEmailCustomerService");
    Intent chooser = shadowOf(app).getNextStartedActivity();
    Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, mail.getAction());
    assertEquals("help@service.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
  }
}
