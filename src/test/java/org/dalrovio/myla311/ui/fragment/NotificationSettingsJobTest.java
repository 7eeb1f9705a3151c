package org.dalrovio.myla311.ui.fragment;

import static org.dalrovio.myla311.host.AppDriver.waitUntil;
import static org.dalrovio.myla311.ui.fragment.MyAccountSteps.openMyAccount;
import static org.dalrovio.myla311.ui.fragment.MyAccountSteps.openRow;
import static org.dalrovio.myla311.ui.fragment.MyAccountSteps.returnTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;
import com.LA.MyLA311.R;
import org.dalrovio.myla311.dao.UserInfoDao2;
import org.dalrovio.myla311.host.Screen;
import org.dalrovio.myla311.stubserver.StubServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My Account -> notification settings: switching request e-mails off is sent, shown and saved. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsJobTest {
  private StubServer server;

  @After
  public void stop() {
    if (server != null) server.stop();
  }

  @Test
  public void requestEmailsSwitchedOff() throws Exception {
    server = MyAccountSteps.serverWithSignedInUser();
    Activity home = openMyAccount();
    TextView state = home.findViewById(R.id.textNotifications);
    assertEquals(home.getString(R.string.my_account_request_notifications_on), state.getText().toString());

    Activity settings = openRow(home, R.id.rowNotificationSettings);
    Screen.click("@id/switchRequestNotification");
    Screen.click("@id/btnSaveSettings");
    returnTo(home, settings);
    String off = home.getString(R.string.my_account_request_notifications_off);
    waitUntil(() -> state.getText().toString().equals(off));

    assertEquals(off, state.getText().toString());
    assertTrue(server.received().stream().anyMatch(c -> c.startsWith("myla311router/mylasrbe/1/EditMyDetails ")
        && c.contains("\"SuppressAllEmails\":\"Y\"")));
    assertFalse(new UserInfoDao2().findFirst().isEmailEnabled());
  }
}
