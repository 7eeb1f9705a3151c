package org.dalrovio.myla311.admin;

import static org.dalrovio.myla311.host.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.RatingBar;
import androidx.preference.PreferenceManager;
import com.LA.MyLA311.R;
import org.dalrovio.myla311.host.Screen;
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
import org.robolectric.shadows.ShadowToast;

/**
 * The admin credentials of the settings, typed on the sign-in screen, open the admin screen; its
 * rate-app entry opens the rating screen, whose rating the stand-in logging server accepts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AdminRatingTest {
  private StubServer server;

  @After
  public void stop() {
    if (server != null) server.stop();
  }

  /** Starts the activity that the app started last. */
  private static Activity openNext() throws ClassNotFoundException {
    Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    Activity activity = Robolectric.buildActivity(
        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  @Test
  public void adminSignInOpensAdminAndRatingIsUploaded() throws Exception {
    server = StubServer.start(0);
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putString("org.myla311.extras.BaseURL", server.baseUrl())
        .putString(LoginHandlerFactory.ADMIN_USER_ID, "cityadmin")
        .putString(LoginHandlerFactory.ADMIN_PASSWORD, "Admin123")
        .commit();
    Robolectric.buildActivity(AuxNavigationDrawerActivity.class,
        new AuxNavigationDrawerActivity.IntentBuilder().withContext(RuntimeEnvironment.getApplication())
            .withNavigationItem(MenuRoutes.signInRoute01).build()).setup();
    shadowOf(Looper.getMainLooper()).idle();
    Screen.type("@id/editUserId", "cityadmin");
    Screen.type("@id/editPassword", "Admin123");
    Screen.click("@id/btnLogin");

    openNext();
    Screen.find("@id/txtBaseUrl");
    Screen.click("@id/layoutRateApp");
    Activity rating = openNext();
    ((RatingBar) rating.findViewById(R.id.ratingBar)).setRating(4);
    Screen.type("@id/editComment", "Easy to use");
    Screen.click("@id/btnSubmitRating");

    String sent = rating.getString(R.string.user_feedback_rating_submit_successful);
    waitUntil(() -> sent.equals(ShadowToast.getTextOfLatestToast()));
    assertEquals(sent, ShadowToast.getTextOfLatestToast());
  }
}
