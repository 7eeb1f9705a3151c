// Stand-in for a device's secure settings, whose ANDROID_ID Robolectric leaves unset: a phone gets
// that id (64 bits, in hex) when it is first set up, so every app sees one from its start, before
// the launch (the app reads it when it is created). Here the device's id is DEVICE_ID unless a
// test puts another; every other setting behaves as Robolectric's own shadow.
// Handed to the platform in src/test/resources/robolectric.properties (shadows=).
package org.dalrovio.myla311.host;

import android.content.ContentResolver;
import android.provider.Settings;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSettings;

@Implements(Settings.Secure.class)
public class SettingsHost extends ShadowSettings.ShadowSecure {
  /** The id the device got when it was set up (Settings.Secure.ANDROID_ID). */
  public static final String DEVICE_ID = "5a1c3e7b9d20f486";

  @Implementation
  protected static String getString(ContentResolver cr, String name) {
    return getStringForUser(cr, name, 0);
  }

  @Implementation
  protected static String getStringForUser(ContentResolver cr, String name, int userHandle) {
    String value = ShadowSettings.ShadowSecure.getStringForUser(cr, name, userHandle);
    // Every run gets this same id; each real device has its own.
    return value == null && Settings.Secure.ANDROID_ID.equals(name) ? DEVICE_ID : value;
  }
}
