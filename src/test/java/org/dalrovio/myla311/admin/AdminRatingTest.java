package org.dalrovio.myla311.admin;

import static org.dalrovio.myla311.host.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RatingBar;
import com.LA.MyLA311.R;
import org.dalrovio.myla311.host.AppDriver;
import org.dalrovio.myla311.host.Screen;
import org.dalrovio.myla311.host.SettingsHost;
import org.dalrovio.myla311.host.StartApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The admin credentials of the settings, typed on the sign-in screen, open the admin screen (it shows
 * the device's id); its rate-app entry opens the rating screen, whose rating the stand-in logging
 * server accepts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AdminRatingTest {
  @Test
  public void adminSignInOpensAdminAndRatingIsUploaded() throws Exception {
    // The pair set here is the one typed on the sign-in screen below.
    StartApp.admin("cityadmin", "Admin123");
    try (AppDriver app = new AppDriver()) {
      // The sign-in steps end by requiring @id/txtBaseUrl to be on screen.
      app.waitUntilShown("English").run("click:English;wait:1500;click:Menu;idle:1000;click:Sign In;idle:1000;"
          + "type:@id/editUserId=cityadmin;type:@id/editPassword=Admin123;click:@id/btnLogin;see:@id/txtBaseUrl");
      assertTrue(Screen.text(), Screen.text().contains(SettingsHost.DEVICE_ID));  // the device's id, as the requests carry it
      // Setting @id/ratingBar to 4 gives a rating of four, which is checked next.
      app.run("click:Rate the app;click:@id/ratingBar=4;type:@id/editComment=Easy to use;click:@id/btnSubmitRating");
      assertEquals(4, ((RatingBar) Screen.find("@id/ratingBar")).getRating(), 0);
      String sent = app.top().getString(R.string.user_feedback_rating_submit_successful);
      // The upload completes later. Wait for the success toast, then assert it, so a timeout fails
      // showing both texts.
      waitUntil(() -> sent.equals(ShadowToast.getTextOfLatestToast()));
      assertEquals(sent, ShadowToast.getTextOfLatestToast());
    }
  }
}
