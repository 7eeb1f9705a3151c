/*
 * Runs push-token registration on the IntentService worker thread, one intent at a time.
 * onHandleIntent builds a fresh FcmHelper and stops unless a version code loads and a
 * FcmRegistrationReason extra is present. It then dispatches: app start may register the device,
 * login and sign-up link the token to the signed-in user, and foreground first asks the server
 * through checkRegistration and relinks only when the answer is false. Each send returns quietly
 * when offline.
 */
package org.dalrovio.myla311.core.fcm;

import android.app.IntentService;
import android.content.Intent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.dalrovio.myla311.repository.CommonApiCallsRepository;
import org.dalrovio.myla311.model.ContactInfoPayload;
import org.dalrovio.myla311.model.ContactList;
import org.dalrovio.myla311.model.ContactProfile;
import org.dalrovio.myla311.model2.UserProfile;
import org.dalrovio.myla311.request.ContactSpecificRequest;
import org.dalrovio.myla311.request.DeviceRegistrationRequest;
import org.dalrovio.myla311.app.session.SessionManager;
import org.dalrovio.myla311.utils.NetworkUtils;
import org.dalrovio.myla311.utils.StringUtils;

/**
 * Once launched, FcmRegistrationIntentService will try to register for device and user given
 * device id token is available. Otherwise it would return without doing anything.
 */
public class FcmRegistrationIntentService extends IntentService {

  private static final String TAG = FcmRegistrationIntentService.class.getSimpleName();
  private static final String FCM_WORKER_THREAD_NAME =
      FcmRegistrationIntentService.class.getSimpleName();
  /**
   * Set at the start of each onHandleIntent and read by every private method, so none of them may
   * run before that assignment.
   */
  private FcmHelper fcmHelper;

  public FcmRegistrationIntentService() {
    super(FCM_WORKER_THREAD_NAME);
  }

  private void refreshLoggedInRegistration() {
    if (!SessionManager.isLoggedIn()) {
      return;
    }
    // The profile stored under EXTRA_USER_INFO has to be present here, because
    // registerUserWithServer reads its user name directly.
    UserProfile userInfo =
        (UserProfile) SessionManager.getSessionStore().getProperty("EXTRA_USER_INFO");
    if (null == userInfo) {
      return;
    }

    // When the server reports no registration for this user, the token is linked again through the
    // login path.
    if (!registerUserWithServer()) {
      registerOnLogin();
    }
  }

  /**
   * Try to register for device, if it is missing.
   */
  private void registerOnAppStart() {
    boolean registerForDevice = false;
    // With a token already stored, only an unset registered flag leads to a device registration,
    // so later app starts send nothing once the flag is true.
    if (fcmHelper.hasFcmId()) {
      registerForDevice = !fcmHelper.isRegisteredForDevice();
    } else {
      String fcmId = getStoredFcmId();
      if (!StringUtils.isBlank(fcmId)) {
        fcmHelper.saveFcmId(fcmId);
        registerForDevice = !fcmHelper.isRegisteredForDevice();
      }
    }

    if (registerForDevice) {
      sendDeviceRegistration();
    }
  }

  private void registerOnLogin() {
    if (!SessionManager.isLoggedIn()) {
      return;
    }

    boolean registerForUser = false;
    if (fcmHelper.hasFcmId()) {
      // At login the user link is sent whenever a token exists, whatever the device-registered
      // flag says.
      registerForUser = true;
    } else {
      String fcmId = getStoredFcmId();
      if (!StringUtils.isBlank(fcmId)) {
        fcmHelper.saveFcmId(fcmId);
        registerForUser = true;
      }
    }

    if (registerForUser) {
      sendUserRegistration();
    }
  }

  /**
   * Uses the 24-hour "HH" field, so 14:05 and 02:05 on the same day format as "14:05:00" and
   * "02:05:00". Locale.US keeps the digits ASCII.
   */
  private String buildTimestamp() {
    return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US)
        .format(Calendar.getInstance().getTime());
  }

  private void sendDeviceRegistration() {
    // Nothing is queued or retried: when offline the request is dropped, and only a later intent
    // tries again.
    if (!NetworkUtils.isConnected(getApplicationContext())) {
      return;
    }

    DeviceRegistrationRequest fcmRequest = new DeviceRegistrationRequest();
    fcmRequest.setDeviceToken(fcmHelper.getFcmId());
    fcmRequest.setRegistrationDateTime(buildTimestamp());

    // This class never sets the registered flag itself; fcmHelper is handed to the repository
    // along with the request.
    CommonApiCallsRepository.Companion.getInstance().linkFcmToken(fcmRequest, this, fcmHelper);
  }

  private void sendUserRegistration() {
    if (!NetworkUtils.isConnected(getApplicationContext())) {
      return;
    }
    if (!SessionManager.isLoggedIn()) {
      return;
    }

    UserProfile userInfo =
        (UserProfile) SessionManager.getSessionStore().getProperty("EXTRA_USER_INFO");
    DeviceRegistrationRequest fcmRequest = new DeviceRegistrationRequest();
    fcmRequest.setDeviceToken(fcmHelper.getFcmId());
    fcmRequest.setRegistrationDateTime(buildTimestamp());
    // The login name is upper-cased, the same form that registerUserWithServer sends to
    // checkRegistration.
    fcmRequest.setLoginUser(userInfo.getUserName().toUpperCase());

    CommonApiCallsRepository.Companion.getInstance().linkDeviceOnLogin(fcmRequest, this, fcmHelper);
  }

  private String getStoredFcmId() {
    return fcmHelper.getFcmId();
  }

  private boolean registerUserWithServer() {
    UserProfile userInfo =
        (UserProfile) SessionManager.getSessionStore().getProperty("EXTRA_USER_INFO");
    ContactProfile userProfile = new ContactProfile();
    userProfile.setLoginName(userInfo.getUserName().toUpperCase());
    userProfile.setUserGroup(userInfo.getUserGroup());

    // The server query takes a one-entry contact list, wrapped in turn by ContactList,
    // ContactInfoPayload and ContactSpecificRequest.
    List<ContactProfile> contactProfileList = new ArrayList<>();
    contactProfileList.add(userProfile);

    ContactList contactList = new ContactList();
    contactList.setContactList(contactProfileList);

    ContactInfoPayload payload = new ContactInfoPayload();
    payload.setContactInfoList(contactList);

    ContactSpecificRequest contactSpecificRequest = new ContactSpecificRequest();
    contactSpecificRequest.setContactSpecificUserInput(payload);

    // The repository's boolean is returned as is; true makes the caller skip relinking.
    return CommonApiCallsRepository.Companion.getInstance().checkRegistration(contactSpecificRequest);
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    if (null == intent) {
      return;
    }

    fcmHelper = new FcmHelper(getApplicationContext());
    // A failed package lookup leaves -1, and the intent is then ignored.
    fcmHelper.loadAppVersionCode();

    if (!fcmHelper.hasAppVersionCode()) {
      //Application is having no version codes
      return;
    }

    FcmRegistrationReason registrationReason =
        (FcmRegistrationReason) intent.getSerializableExtra("org.myla311.extras.FCM_REGISTRATION_FOR");
    if (null == registrationReason) {
      return;
    }
    switch (registrationReason) {
      case APPLICATION_START:
        registerOnAppStart();
        break;
      case ON_FOREGROUND:
        refreshLoggedInRegistration();
        break;
      case USER_LOGIN:
      // Sign-up falls through to the same handling as login.
      case USER_SIGN_UP:
        registerOnLogin();
        break;
      default:
        // Only handle if registration is requested while app is starting, signing-in and signing up.
    }
  }
}
