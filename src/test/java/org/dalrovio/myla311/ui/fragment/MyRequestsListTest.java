package org.dalrovio.myla311.ui.fragment;

import static org.dalrovio.myla311.host.AppDriver.post;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import com.LA.MyLA311.R;
import java.util.ArrayList;
import java.util.List;
import org.dalrovio.myla311.app.session.SessionManager;
import org.dalrovio.myla311.host.AppDriver;
import org.dalrovio.myla311.model.ContactProfile;
import org.dalrovio.myla311.model2.ServiceRequest;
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

/** My Service Requests: a signed-in user's open request, sent to the server, shows in the Open list. */
@RunWith(RobolectricTestRunner.class)
public class MyRequestsListTest {
  private StubServer server;

  @After
  public void stop() {
    if (server != null) server.stop();
  }

  @Test
  public void openListShowsTheUsersRequest() throws Exception {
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

    List<String> types = new ArrayList<>();
    long end = System.currentTimeMillis() + 10_000;
    while (types.isEmpty() && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
      collect(activity.getWindow().getDecorView(), types);
    }
    assertEquals("[200 N SPRING ST, 90012]", types.toString());
  }

  private static void collect(View v, List<String> types) {
    if (v.getId() == R.id.listMySr && v instanceof ListView) {
      ListAdapter a = ((ListView) v).getAdapter();
      for (int i = 0; a != null && i < a.getCount(); i++) {
        Object item = a.getItem(i);
        if (item instanceof ServiceRequest) types.add(((ServiceRequest) item).getSrAddress());
      }
    }
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), types);
    }
  }
}
