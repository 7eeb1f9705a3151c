package org.dalrovio.myla311.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import org.dalrovio.myla311.host.AppDriver;
import org.dalrovio.myla311.host.Screen;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Customer care from My Service Requests (a tab with no requests): the call asks for the phone
 * permission, then its dialog shows the configured number and its call button dials it; the
 * e-mail button opens a mail to the address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class CustomerCareCallTest {
  @Test
  public void callDialsTheConfiguredNumberAndEmailOpensMail() throws Exception {
    AppDriver.signIn(null);
    try (AppDriver app = new AppDriver()) {
      // allow grants the phone permission the call button asks for; the dialog with the number
      // opens only after that.
      app.waitUntilShown("English").run("click:English;wait:1500;click:My Service Requests;see:@id/btnCallCustomerService;"
          + "click:@id/btnCallCustomerService;allow");
      assertTrue(Screen.text(), Screen.text().contains("2135550311"));
      app.run("click:@id/btnCall");
      // ACTION_CALL dials at once, unlike ACTION_DIAL, and needs the permission granted above.
      Intent dial = app.otherApp();
      assertEquals(Intent.ACTION_CALL, dial.getAction());
      assertEquals(Uri.parse("tel:2135550311"), dial.getData());

      app.run("back;click:@id/btnEmailCustomerService");
      // The mail intent comes wrapped in a chooser; the send intent itself is the chooser's
      // EXTRA_INTENT.
      Intent mail = app.otherApp().getParcelableExtra(Intent.EXTRA_INTENT);
      assertEquals(Intent.ACTION_SEND, mail.getAction());
      assertEquals("help@service.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }
  }
}
