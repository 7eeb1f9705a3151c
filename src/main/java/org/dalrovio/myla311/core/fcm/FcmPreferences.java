/*
 * Wraps one SharedPreferences file that stores the push token and the device-registered flag under
 * the two public keys, giving false and null for keys never written.
 */
package org.dalrovio.myla311.core.fcm;

import android.content.Context;
import android.content.SharedPreferences;

public class FcmPreferences {
  private static final String SHARED_PREF_FILE_NAME = "fcm_pref_details";
  public static final String PREF_FCM_ID = "fcm_id";
  public static final String PREF_REGISTERED_FOR_DEVICE = "registered_for_device";
  private SharedPreferences preferences;

  public FcmPreferences(Context context) {
    preferences = context.getSharedPreferences(SHARED_PREF_FILE_NAME, 0);
  }

  public boolean getBooleanPref(String prefKey) {
    return preferences.getBoolean(prefKey, false);
  }

  public String getStringPref(String prefKey) {
    return preferences.getString(prefKey, null);
  }

  public void putBooleanPref(String prefKey, boolean value) {
    // apply updates the in-memory value at once and writes to disk in the background, so a read
    // right after this call already sees the new value.
    preferences.edit().putBoolean(prefKey, value).apply();
  }

  public void putStringPref(String prefKey, String value) {
    preferences.edit().putString(prefKey, value).apply();
  }
}
