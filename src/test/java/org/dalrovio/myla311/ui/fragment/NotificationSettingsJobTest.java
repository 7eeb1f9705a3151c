/*
 * Signs in as LA311 and drives the app from the language screen to My Account, where the
 * notification line must first say request e-mails are on. It then switches request e-mails off on
 * the settings screen and saves. The change is checked in three places: the My Account text, an
 * EditMyDetails call sent to the server, and the first stored UserInfoDao2 record.
 */
package org.dalrovio.myla311.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import org.dalrovio.myla311.dao.UserInfoDao2;
import org.dalrovio.myla311.host.AppDriver;
import org.dalrovio.myla311.host.Screen;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** My Account -> notification settings: switching request e-mails off is sent, shown and saved. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class NotificationSettingsJobTest {
  @Test
  public void requestEmailsSwitchedOff() throws Exception {
    AppDriver.signIn("LA311");
    try (AppDriver app = new AppDriver()) {
      MyAccountSteps.register(app.server);
      // Each step in the semicolon-separated script runs in order; the closing see step waits for
      // the notifications line, which is read on the next line.
      app.waitUntilShown("English").run("click:English;wait:1500;click:Menu;idle:1000;click:My Account;see:@id/textNotifications");
      TextView state = (TextView) Screen.find("@id/textNotifications");
      assertEquals("Service request e-mails are on", state.getText().toString());

      app.run("click:@id/rowNotificationSettings;see:@id/switchRequestNotification;"
          + "click:@id/switchRequestNotification;click:@id/btnSaveSettings;see:Service request e-mails are off");

      assertTrue(Screen.text(), Screen.text().contains("@id/textNotifications \"Service request e-mails are off\""));
      // The trailing space after the path means only EditMyDetails calls match. Switching e-mails
      // off must send SuppressAllEmails as "Y".
      assertTrue(app.server.received().stream().anyMatch(c -> c.startsWith("myla311router/mylasrbe/1/EditMyDetails ")
          && c.contains("\"SuppressAllEmails\":\"Y\"")));
      // The saved record must agree with the server call, with e-mail now disabled.
      assertFalse(new UserInfoDao2().findFirst().isEmailEnabled());
    }
  }
}
