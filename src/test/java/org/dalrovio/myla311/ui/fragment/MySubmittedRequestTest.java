/*
 * Full flows from a fresh start, each submitting one request and then opening it from My Service
 * Requests to read its details views by id. The first test creates an account through sign-up with
 * a scripted run of taps and typing, then sends the request and checks the confirmation, the list
 * row and the details. The details include the contact the server returns for the account. The
 * other tests sign in first, fill their type's details, then call place() and submit() before
 * opening the same first request number.
 */
package org.dalrovio.myla311.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import com.LA.MyLA311.R;
import org.dalrovio.myla311.host.AppDriver;
import org.dalrovio.myla311.host.Screen;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * From the start: a user who signs up (no phone given; the account is created) sends a bulky-item
 * request (one item, confirmed, its number shown), then finds it under My Service Requests and
 * opens it, its service date shown as day and date, its item (type and quantity) in the details and
 * the account's name and e-mail as its contact.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MySubmittedRequestTest {
  @Test
  public void signedUpUsersRequestShowsInMyRequestsWithItsServiceDate() throws Exception {
    // wait steps pass real time while idle steps drain the looper; each security question is
    // picked from its own spinner before its answer is typed.
    try (AppDriver app = new AppDriver().run("wait:3000;click:English;wait:1500;click:My Service Requests;idle:500;"
        + "click:Register for an account;idle:2000;click:@id/btnSignUp;idle:1000;"
        + "type:@id/editFirstName=Ann;type:@id/editLastName=Lee;type:@id/editEmail=ann@example.com;"
        + "type:@id/editUserId=annlee1;type:@id/editPassword=Secret123;"
        + "click:@id/spinnerSecurityQuestion1;idle:500;click:What is the name of your first pet?;type:@id/editSecurityAns1=Rex;"
        + "click:@id/spinnerSecurityQuestion2;idle:500;click:What is your favorite book?;type:@id/editSecurityAns2=Dune;"
        + "click:@id/spinnerSecurityQuestion3;idle:500;click:What street did you grow up on?;type:@id/editSecurityAns3=Main;"
        + "click:@id/btnNext;wait:2000")) {
      // Sign-up must have succeeded before the request flow starts, so the confirmation text is
      // checked first.
      assertTrue(Screen.text(), Screen.text().contains("Your account has been created."));
      // btnNo answers a prompt shown after Bulky Items is picked, and btnPositive at the end
      // confirms the submission.
      app.run("click:@id/btnMainNavigation;idle:1000;click:Create a Service Request;idle:1000;"
        + "click:Bulky Items;wait:1500;idle:1000;click:@id/btnNo;idle:1000;click:@id/btnAddLocation;wait:500;"
        + "idle:500;type:@id/editAddress=200 N Spring St;click:@id/btnFind;wait:2000;"
        + "click:@id/btnDone;wait:2000;click:@id/btnAddDetails;idle:1000;click:@id/btnAddItem;idle:1000;"
        + "click:@id/spinnerItemType;idle:500;click:Mattress;idle:500;click:@id/spinnerQuantity;idle:500;click:1;"
        + "idle:500;click:@id/spinnerLocation;idle:500;click:Curbside;idle:500;click:@id/btnDone;idle:1000;"
        + "click:@id/btnDone;idle:1000;click:@id/btnSubmit;wait:1000;click:@id/btnPositive;wait:2000");
      String done = Screen.text();
      // (?s) lets .* run across the line breaks in the screen dump; the quoted confirmation text
      // must contain the assigned number.
      assertTrue(done, done.matches("(?s).*@id/textSubmissionMsg \"[^\"]*1-2600000001[^\"]*\".*"));
      app.run("click:@id/btnHome;idle:1000;click:My Service Requests;idle:1000;wait:2000");
      assertTrue(Screen.text(), Screen.text().contains("Type: Bulky Items"));
      // The list row's label carries the number assigned at submission, so tapping it opens this
      // request.
      app.run("click:SR #1-2600000001;idle:1000;wait:2000");
      String date = ((TextView) app.top().findViewById(R.id.textServiceDate)).getText().toString();
      // The date must read as a capitalised weekday ending in "day", a comma, then digits in 2/2/4
      // groups separated by slashes.
      assertTrue(date, date.matches("Service date: [A-Z][a-z]+day, \\d\\d/\\d\\d/\\d{4}"));
      String details = ((TextView) app.top().findViewById(R.id.textSrDetails)).getText().toString();
      // The details show the item's type and quantity as picked in the form.
      assertTrue(details, details.contains("Bulky item: Mattress, quantity 1"));
      // sent with the account's contact (LoginUser, no contact fields): the gateway answers the account's
      assertEquals("Ann Lee", ((TextView) app.top().findViewById(R.id.textName)).getText().toString());
      assertEquals("ann@example.com", ((TextView) app.top().findViewById(R.id.textEmail)).getText().toString());
    }
  }

  /** A signed-in user's leaf blower request, opened from My Service Requests, shows where it was seen. */
  @Test
  public void leafBlowerRequestShowsItsLocationInItsDetails() throws Exception {
    AppDriver.signIn(null);
    try (AppDriver app = new AppDriver().openRequestTypes()) {
      app.run("click:Leaf Blower Violation;see:@id/btnAddDetails;click:@id/btnAddDetails;idle:1000;"
          + "click:@id/spinnerSinglePicker;idle:500;click:Street;click:@id/btnDone;idle:1000");
      // The script filled only the details, so place() supplies the location before submit().
      app.place();
      app.submit();
      app.run("click:@id/btnHome;idle:1000;click:My Service Requests;idle:1000;wait:2000;"
          + "click:SR #1-2600000001;idle:1000;wait:2000");
      String details = ((TextView) app.top().findViewById(R.id.textSrDetails)).getText().toString();
      // assertEquals compares the whole details text, so nothing other than the location may
      // appear in it.
      assertEquals("Leaf blower location: Street", details);
    }
  }

  /** A signed-in user's sidewalk repair request (it has no access list) opens with its problem. */
  @Test
  public void sidewalkRepairRequestShowsItsProblemInItsDetails() throws Exception {
    AppDriver.signIn(null);
    try (AppDriver app = new AppDriver().openRequestTypes()) {
      app.run("click:Sidewalk Repair;see:Report a sidewalk problem;click:Report a sidewalk problem;see:@id/btnAddDetails;"
          + "click:@id/btnAddDetails;idle:1000;click:@id/spinnerSidewalkProblem;idle:500;click:Cracked Sidewalk;"
          + "click:@id/btnDone;idle:1000");
      app.place();
      app.submit();
      app.run("click:@id/btnHome;idle:1000;click:My Service Requests;idle:1000;wait:2000;"
          + "click:SR #1-2600000001;idle:1000;wait:2000");
      // This type has no access list, and its details must still open showing only the chosen
      // problem.
      assertTrue(Screen.text(), Screen.text().contains("@id/textSrDetails \"Problem: Cracked Sidewalk\""));
    }
  }
}
