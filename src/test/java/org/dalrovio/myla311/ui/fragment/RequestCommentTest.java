/*
 * Seeds the server directly with a bulky-item request and one photo for it, then signs a user in
 * locally. It opens My Service Requests, then the request's details, and checks the service date,
 * the items and a one-page photo pager. A comment added on the details screen must then show
 * there, and a QuerySR call must return it. waitFor, shown and holds together search each screen
 * root's view tree for a visible, non-editable text view with exactly the given text.
 * postMultipart sends the photo upload, which post cannot.
 */
package org.dalrovio.myla311.ui.fragment;

import static org.dalrovio.myla311.host.AppDriver.post;
import static org.dalrovio.myla311.host.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.LA.MyLA311.R;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.dalrovio.myla311.app.session.SessionManager;
import org.dalrovio.myla311.host.AppDriver;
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
 * Request details: a bulky-item request opened from My Service Requests shows its service date,
 * items and the photo it was sent with, and a comment added there reaches the server and shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class RequestCommentTest {
  private StubServer server;

  @After
  public void stop() {
    if (server != null) server.stop();
  }

  @Test
  public void detailsShowTheRequestAndAnAddedComment() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    server = AppDriver.startServer();
    // The request is created by posting UpsertSR straight to the server, not through the app; post
    // returns the answer body.
    String answer = post(server, "myla311router/mylasrbe/1/UpsertSR", "{\"SRData\":{\"SRType\":\"Bulky Items\","
        + "\"SRAddress\":\"200 N SPRING ST, 90012\",\"Latitude\":\"34.0537\",\"Longitude\":\"-118.2428\","
        + "\"LoginUser\":\"annlee1\",\"CreatedByUserLogin\":\"annlee1\",\"ServiceDate\":\"12/18/2026 00:00:00\","
        + "\"ListOfLa311GisLayer\":{\"La311GisLayer\":[{\"IsFoodWaste\":\"N\"}]},"
        + "\"ListOfLa311BulkyItem\":{\"BulkyItem\":[{\"BulkyItemType\":\"Couch\",\"BulkyItemCount\":\"1\","
        + "\"CollectionLocation\":\"Curb\",\"IllegallyDumped\":\"N\"}]}}}");
    // The leading greedy (?s).* means the last SRNumber in the answer is taken. For example,
    // {"SRNumber":"X7"} gives X7. If no SRNumber is present, the whole answer is left unchanged.
    String number = answer.replaceAll("(?s).*\"SRNumber\":\"([^\"]+)\".*", "$1");
    ByteArrayOutputStream photo = new ByteArrayOutputStream();
    // Built by hand with boundary XX: a ServiceRequest part holding the number and an images part
    // named a.jpg. Each part opens with --XX and the body closes with --XX--.
    photo.write(("--XX\r\nContent-Disposition: form-data; name=\"ServiceRequest\"\r\n\r\n" + number
        + "\r\n--XX\r\nContent-Disposition: form-data; name=\"images\"; filename=\"a.jpg\"\r\n"
        + "Content-Type: image/jpeg\r\n\r\nJPEG\r\n--XX--\r\n").getBytes(StandardCharsets.UTF_8));
    postMultipart("myla311router/mylacdnbe/PushImage", "XX", photo.toByteArray());
    ContactProfile contact = new ContactProfile();
    contact.setLoginName("annlee1");
    contact.setEmailAddress("ann@example.com");
    contact.setActiveStatus("Y");
    contact.setGeneralNotification("N");
    contact.setSuppressAllEmails("N");
    // Signs in locally, with no server call, using the same login name as the seeded request's
    // LoginUser and CreatedByUserLogin.
    SessionManager.login(app, new UserProfile(contact));

    // Opens the auxiliary activity straight on the My Requests route, skipping the home screen.
    Intent intent = new AuxNavigationDrawerActivity.IntentBuilder()
        .withContext(app).withNavigationItem(MenuRoutes.MY_REQUESTS).build();
    Robolectric.buildActivity(AuxNavigationDrawerActivity.class, intent).setup();
    waitFor("SR #" + number);
    Screen.click("SR #" + number);
    // Clicking the row only records the next activity's intent, so the details activity is built
    // from it.
    Activity details = Robolectric.buildActivity(AuxNavigationDrawerActivity.class,
        shadowOf(app).getNextStartedActivity()).setup().get();
    waitFor("Bulky Items");
    // The seeded ServiceDate is shown with its weekday and without its time.
    assertEquals("Service date: Friday, 12/18/2026",
        ((TextView) details.findViewById(R.id.textServiceDate)).getText().toString());
    assertTrue(((TextView) details.findViewById(R.id.textSrDetails)).getText().toString().contains("Couch"));
    ViewPager photos = details.findViewById(R.id.pagerPhotos);
    assertEquals(View.VISIBLE, photos.getVisibility());
    // One page, matching the single PushImage upload.
    assertEquals(1, photos.getAdapter().getCount());

    details.findViewById(R.id.btnAddComment).performClick();
    Screen.type("@id/editDescription", "Still on the curb");
    details.findViewById(R.id.btnSubmitComment).performClick();
    waitFor("Still on the curb");
    // After submitting, the Add Comment button must be visible again.
    assertEquals(View.VISIBLE, details.findViewById(R.id.btnAddComment).getVisibility());
    // Reads the request back from the server, so the comment must have been stored, not just
    // displayed.
    String stored = post(server, "myla311router/mylasrbe/1/QuerySR", "{\"SRData\":{\"SRNumber\":\"" + number + "\"}}");
    assertTrue(stored, stored.contains("\"Comment\":\"Still on the curb\""));
  }

  /** Waits (real time) until a text view (not a field) on the screen, scrolled off or not, holds text. */
  private static void waitFor(String text) throws InterruptedException {
    // waitUntil polls in real time. The assertTrue after it reports the screen dump if the text
    // never appeared.
    waitUntil(() -> shown(text));
    assertTrue(Screen.text(), shown(text));
  }

  private static boolean shown(String text) {
    for (View root : Screen.roots()) {
      if (holds(root, text)) return true;
    }
    return false;
  }

  private static boolean holds(View v, String text) {
    // EditText is excluded so text typed into a field does not count. isShown needs the view and
    // all its ancestors visible but not on screen, so scrolled-off views match. contentEquals
    // compares the characters exactly.
    if (v instanceof TextView && !(v instanceof android.widget.EditText) && v.isShown() && text.contentEquals(((TextView) v).getText())) return true;
    if (v instanceof android.view.ViewGroup) {
      // Depth-first search that returns at the first match.
      for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
        if (holds(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
      }
    }
    return false;
  }

  /** POSTs a multipart body (AppDriver.post sends JSON only); the answer must be 200. */
  private void postMultipart(String path, String boundary, byte[] body) throws Exception {
    HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
    c.setRequestMethod("POST");
    // Output must be enabled before getOutputStream can write the body.
    c.setDoOutput(true);
    // The boundary given here must match the one used inside the body, or the server cannot split
    // the parts.
    c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
    try (OutputStream out = c.getOutputStream()) {
      out.write(body);
    }
    // getResponseCode completes the request and reads its status; any status other than 200 fails
    // the test.
    assertEquals(200, c.getResponseCode());
  }
}
