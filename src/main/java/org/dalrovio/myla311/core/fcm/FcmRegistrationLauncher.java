/*
 * Starts FcmRegistrationIntentService with the reason stored under the extra key the service
 * reads. It does nothing for a null context, and it logs instead of throwing when the system
 * refuses to start the service.
 */
package org.dalrovio.myla311.core.fcm;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class FcmRegistrationLauncher {

  public static void startRegistration(Context context, FcmRegistrationReason reason) {
    Intent intent = new Intent(context, FcmRegistrationIntentService.class);
    intent.putExtra("org.myla311.extras.FCM_REGISTRATION_FOR", reason);

    if (null != context) {
      try {
        context.startService(intent);
      } catch (Exception e) {
        Log.e("FCMManager", "Failed to start token registration service, because app is in background", e);
      }
    }
  }
}
