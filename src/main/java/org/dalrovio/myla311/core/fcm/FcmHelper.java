/*
 * Wraps FcmPreferences to read and write the stored push token and the device-registered flag, and
 * caches the app's version code. loadAppVersionCode must run before hasAppVersionCode, because the
 * field starts at 0, which would pass the -1 check.
 */
package org.dalrovio.myla311.core.fcm;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.dalrovio.myla311.utils.StringUtils;

public class FcmHelper {

  private static final String TAG = "a";
  private Context context;
  private FcmPreferences prefManager;
  private int currentAppVersionCode;

  public FcmHelper(Context context) {
    this.context = context;
    prefManager = new FcmPreferences(context);
  }

  public String getFcmId() {
    return prefManager.getStringPref(FcmPreferences.PREF_FCM_ID);
  }

  public void loadAppVersionCode() {
    // Reset to -1 first so that a failed package lookup leaves the sentinel that hasAppVersionCode
    // tests for.
    currentAppVersionCode = -1;
    try {
      PackageInfo pInfo = context.getPackageManager()
              .getPackageInfo(context.getPackageName(), 0);
      currentAppVersionCode = pInfo.versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
  }

  public boolean hasAppVersionCode() {
    return currentAppVersionCode != -1;
  }

  public boolean hasFcmId() {
    return !StringUtils.isBlank(prefManager.getStringPref(FcmPreferences.PREF_FCM_ID));
  }

  public boolean isRegisteredForDevice() {
    // False until markRegisteredForDevice has run, because FcmPreferences returns false for a
    // boolean key that was never written.
    return prefManager.getBooleanPref(FcmPreferences.PREF_REGISTERED_FOR_DEVICE);
  }

  public void saveFcmId(String fcmId) {
    prefManager.putStringPref(FcmPreferences.PREF_FCM_ID, fcmId);
  }

  public void markRegisteredForDevice() {
    prefManager.putBooleanPref(FcmPreferences.PREF_REGISTERED_FOR_DEVICE, true);
  }
}
