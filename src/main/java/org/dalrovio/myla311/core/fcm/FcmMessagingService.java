package org.dalrovio.myla311.core.fcm;

import android.app.PendingIntent;
import android.content.Intent;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.LA.MyLA311.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import org.dalrovio.myla311.model3.Notification;
import org.dalrovio.myla311.ui.activity.NotificationHandlerActivity;

/**
 * Receives the push token from Firebase and keeps it where FcmHelper reads it ("fcm_id"), then
 * starts the device registration, which sends that token. A changed token clears the
 * registered flag, so the new one is registered too. A push message is posted as a notification
 * whose tap shows it in NotificationHandlerActivity.
 */
public class FcmMessagingService extends FirebaseMessagingService {

  private static final String CHANNEL_ID = "push";

  @Override
  public void onNewToken(String token) {
    super.onNewToken(token);
    FcmHelper fcmHelper = new FcmHelper(getApplicationContext());
    // Compared before saving, because once the new token is saved the old one is gone and a change
    // could not be detected.
    if (!token.equals(fcmHelper.getFcmId())) {
      // Clearing the flag makes the registration send the new token even if the device was
      // registered before.
      new FcmPreferences(getApplicationContext())
          .putBooleanPref(FcmPreferences.PREF_REGISTERED_FOR_DEVICE, false);
    }
    fcmHelper.saveFcmId(token);
    // Registration starts on every new token, changed or not, with APPLICATION_START as the
    // reason.
    FcmRegistrationLauncher.startRegistration(getApplicationContext(), FcmRegistrationReason.APPLICATION_START);
  }

  /**
   * The message's data keys are the field names of Notification. Each message gets its own
   * notification id and request code (from its message id), so one tap never shows another's.
   */
  @Override
  public void onMessageReceived(RemoteMessage remoteMessage) {
    Gson gson = new Gson();
    // Turning the data map into a JSON tree lets Gson fill Notification by field name. Keys that
    // match no field are ignored.
    Notification notification = gson.fromJson(gson.toJsonTree(remoteMessage.getData()), Notification.class);
    // The hash of the message id serves as both notification id and request code. Two messages
    // whose ids hash alike would replace each other.
    int id = remoteMessage.getMessageId().hashCode();
    Intent intent = new Intent(this, NotificationHandlerActivity.class)
        .putExtra("org.myla311.extras.NOTIFICATION_DETAILS", notification);
    NotificationManagerCompat manager = NotificationManagerCompat.from(this);
    // Creating an existing channel again has no effect, so it is done on every message. A channel
    // must exist before notify on Android 8 and later.
    manager.createNotificationChannel(new NotificationChannelCompat.Builder(CHANNEL_ID,
        NotificationManagerCompat.IMPORTANCE_DEFAULT).setName(getString(R.string.push_channel_name)).build());
    manager.notify(id, new NotificationCompat.Builder(this, CHANNEL_ID)
        .setSmallIcon(R.drawable.img_myla311_logo)
        .setContentTitle(notification.getNotificationTitle())
        .setContentText(notification.getNotificationMessage())
        .setContentIntent(PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_IMMUTABLE))
        .setAutoCancel(true)
        .build());
  }
}
