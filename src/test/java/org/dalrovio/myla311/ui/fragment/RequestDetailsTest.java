package org.dalrovio.myla311.ui.fragment;

import static org.dalrovio.myla311.host.AppDriver.post;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import com.LA.MyLA311.R;
import java.util.ArrayList;
import java.util.List;
import org.dalrovio.myla311.app.session.SessionManager;
import org.dalrovio.myla311.host.AppDriver;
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

/** Request details: tapping a request in My Service Requests opens its details as the server holds them. */
@RunWith(RobolectricTestRunner.class)
public class RequestDetailsTest {
  private StubServer server;

  @After
  public void stop() {
    if (server != null) server.stop();
  }

  @Test
  public void detailsShowTheRequestFromTheServer() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    server = AppDriver.startServer();
    post(server, "myla311router/mylasrbe/1/UpsertSR", "{\"SRData\":{\"SRType\":\"Bulky Items\",\"SRAddress\":\"200 N SPRING ST, 90012\","
        + "\"Latitude\":\"34.0537\",\"Longitude\":\"-118.2428\",\"LoginUser\":\"jdoe\",\"CreatedByUserLogin\":\"jdoe\"}}");
    ContactProfile contact = new ContactProfile();
    contact.setLoginName("jdoe");
    contact.setEmailAddress("jdoe@example.org");
    contact.setActiveStatus("Y");
    contact.setGeneralNotification("N");
    contact.setSuppressAllEmails("N");
    SessionManager.login(app, new UserProfile(contact));

    Intent intent = new AuxNavigationDrawerActivity.IntentBuilder()
        .withContext(app).withNavigationItem(MenuRoutes.MY_REQUESTS).build();
    Activity activity = Robolectric.buildActivity(AuxNavigationDrawerActivity.class, intent).setup().get();

    ListView list = null;
    long end = System.currentTimeMillis() + 10_000;
    while ((list == null || list.getAdapter() == null || list.getAdapter().getCount() == 0)
        && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
      list = find(activity.getWindow().getDecorView());
    }
    list.performItemClick(list, 0, 0);
    Intent details = shadowOf(app).getNextStartedActivity();
    Activity detailsActivity = Robolectric.buildActivity(AuxNavigationDrawerActivity.class, details).setup().get();
    List<String> texts = new ArrayList<>();
    end = System.currentTimeMillis() + 10_000;
    while (!texts.contains("Bulky Items") && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
      texts.clear();
      texts(detailsActivity.getWindow().getDecorView(), texts);
    }
    assertTrue(texts.toString(), texts.contains("Bulky Items"));
  }

  private static ListView find(View v) {
    if (v.getId() == R.id.listMySr && v instanceof ListView && v.isShown()) return (ListView) v;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        ListView l = find(((ViewGroup) v).getChildAt(i));
        if (l != null) return l;
      }
    }
    return null;
  }

  private static void texts(View v, List<String> out) {
    if (v instanceof TextView) out.add(((TextView) v).getText().toString());
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }
  }
}
