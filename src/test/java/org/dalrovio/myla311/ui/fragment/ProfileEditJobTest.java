/*
 * Starts a server with a signed-in user and opens My Account. It edits two rows in turn: the first
 * name under contact info, then the profile address through its text fields and spinners. After
 * each save it returns to My Account and waits for the name or address view, taken before the
 * edits, to change. It then checks that one EditMyDetails call carried all the new values. Finally
 * it ends the session, restores the user info from what was saved and reopens My Account; both
 * texts must come back unchanged.
 */
package org.dalrovio.myla311.ui.fragment;

import static org.dalrovio.myla311.host.AppDriver.waitUntil;
import static org.dalrovio.myla311.ui.fragment.MyAccountSteps.openMyAccount;
import static org.dalrovio.myla311.ui.fragment.MyAccountSteps.openRow;
import static org.dalrovio.myla311.ui.fragment.MyAccountSteps.returnTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;
import com.LA.MyLA311.R;
import org.dalrovio.myla311.app.session.SessionManager;
import org.dalrovio.myla311.host.Screen;
import org.dalrovio.myla311.stubserver.StubServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * My Account: a new first name and a profile address go to the server (EditMyDetails), show on My
 * Account, and come back when the app starts again from what it saved.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp-xxhdpi")
public class ProfileEditJobTest {
  private StubServer server;

  @After
  public void stop() {
    if (server != null) server.stop();
  }

  @Test
  public void nameAndAddressAreSavedAndComeBack() throws Exception {
    server = MyAccountSteps.serverWithSignedInUser();
    Activity home = openMyAccount();
    // These views belong to the first My Account activity and are read again after each edit, so
    // that screen must refresh in place.
    TextView name = home.findViewById(R.id.textName);
    TextView address = home.findViewById(R.id.textProfileAddress);

    Activity contact = openRow(home, R.id.rowContactInfo);
    Screen.type("@id/editFirstName", "Anna");
    Screen.click("@id/btnSaveChanges");
    returnTo(home, contact);
    // The name changes only after the save has been handled, so the test polls until it does;
    // assertEquals then checks the final value.
    waitUntil(() -> name.getText().toString().equals("Anna Lee"));
    assertEquals("Anna Lee", name.getText().toString());

    Activity edit = openRow(home, R.id.rowProfileAddress);
    Screen.type("@id/editStreetNumber", "200");
    Screen.type("@id/editStreetName", "SPRING");
    Screen.click("@id/spinnerStreetDirection");
    Screen.click("North");
    Screen.click("@id/spinnerStreetSuffix");
    Screen.click("AVE");
    Screen.click("@id/spinnerSuffixDirection");
    Screen.click("North");
    Screen.type("@id/editCity", "Los Angeles");
    Screen.type("@id/editZipCode", "90012");
    Screen.click("@id/btnSave");
    returnTo(home, edit);
    waitUntil(() -> address.getText().toString().contains("200") && address.getText().toString().contains("SPRING"));
    // The ending follows the spinner picks above: direction North, street SPRING, suffix AVE,
    // suffix direction North. The street number is only checked through contains("200").
    assertTrue(address.getText().toString(), address.getText().toString().endsWith("North SPRING AVE North"));
    // A single call must hold the name, street, suffix and ZIP together.
    assertTrue(server.received().stream().anyMatch(c -> c.startsWith("myla311router/mylasrbe/1/EditMyDetails ")
        && c.contains("\"Anna\"") && c.contains("SPRING") && c.contains("\"AVE\"") && c.contains("90012")));

    // a new start: the session comes from what was saved, My Account from the saved profile and addresses
    f.d.a.b.util.SessionManager.endCurrentSession();
    // Runs after the session was ended, so My Account can only be filled from what the app saved
    // earlier.
    SessionManager.restoreUserInfo();
    Activity again = openMyAccount();
    assertEquals("Anna Lee", ((TextView) again.findViewById(R.id.textName)).getText().toString());
    // Compared with the first activity's address text, so the rebuilt screen must match it
    // exactly.
    assertEquals(address.getText().toString(),
        ((TextView) again.findViewById(R.id.textProfileAddress)).getText().toString());
  }
}
