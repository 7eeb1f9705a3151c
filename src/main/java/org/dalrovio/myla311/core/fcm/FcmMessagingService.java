package org.dalrovio.myla311.core.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;

/**
 * Receives the push token from Firebase and keeps it where FcmHelper reads it ("fcm_id"), then
 * starts the device registration, which sends that token. A changed token clears the
 * registered flag, so the new one is registered too.
 */
public class FcmMessagingService extends FirebaseMessagingService {

  @Override
  public void onNewToken(String token) {
    super.onNewToken(token);
    FcmHelper fcmHelper = new FcmHelper(getApplicationContext());
    if (!token.equals(fcmHelper.getFcmId())) {
      new FcmPreferences(getApplicationContext())
          .putBooleanPref(FcmPreferences.PREF_REGISTERED_FOR_DEVICE, false);
    }
    fcmHelper.saveFcmId(token);
    FcmRegistrationLauncher.startRegistration(getApplicationContext(), FcmRegistrationReason.APPLICATION_START);
  }
}
