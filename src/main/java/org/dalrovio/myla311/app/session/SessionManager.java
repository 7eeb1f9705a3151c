/*
 * Wraps sign-in and sign-out of a UserProfile in static calls that keep local storage, an
 * in-memory session, Crashlytics and session events in step. login stores the profile, starts a
 * session holding it under "EXTRA_USER_INFO", tags crash reports with the user name and sends a
 * sign-in event. logout deletes stored user, address and request data, ends the session and sends
 * a sign-out event. restoreUserInfo rebuilds the session from stored data without sending any
 * event, and updateUserInfo acts only while a session is active.
 */
package org.dalrovio.myla311.app.session;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import f.d.a.b.util.Session;
import f.d.a.b.util.SessionEvents;

import org.dalrovio.myla311.dao.PersonalAddressDao;
import org.dalrovio.myla311.dao.ServiceRequestDao;
import org.dalrovio.myla311.dao.UserInfoDao2;
import org.dalrovio.myla311.model2.UserProfile;
import org.dalrovio.myla311.utils.AnalyticsUtils;

public class SessionManager {

    private static final String APP_NAME = "MyLA311";

    public static void login(Context context, UserProfile userProfile) {
        new UserInfoDao2().replace(userProfile);
        f.d.a.b.util.SessionManager.startSession().setProperty("EXTRA_USER_INFO", userProfile);
        FirebaseCrashlytics.getInstance().setUserId(userProfile.getUserName());
        SessionEvents.sendSignIn(context, APP_NAME);
    }

    public static void logout(Context context) {
        new UserInfoDao2().deleteAll();
        new PersonalAddressDao().clearAll();
        new ServiceRequestDao().clearAll();
        f.d.a.b.util.SessionManager.endCurrentSession();
        FirebaseCrashlytics.getInstance().setUserId("");
        SessionEvents.sendSignOut(context, APP_NAME);
    }

    public static Session getSessionStore() {
        return f.d.a.b.util.SessionManager.getCurrentSession();
    }

    public static boolean isLoggedIn() {
        return f.d.a.b.util.SessionManager.hasActiveSession();
    }

    public static void restoreUserInfo() {
        UserProfile userProfile = new UserInfoDao2().findFirst();
        // With no stored profile, no session is started and no crash user id is set.
        if (userProfile != null) {
            f.d.a.b.util.SessionManager.startSession().setProperty("EXTRA_USER_INFO", userProfile);
            FirebaseCrashlytics.getInstance().setUserId(userProfile.getUserName());
        }
    }

    public static SessionEvents createTracker() {
        return new SessionEvents(APP_NAME);
    }

    public static void updateUserInfo(Context context, UserProfile userProfile) {
        // Outside an active session the update is dropped: nothing is stored, the session is not
        // touched and no event is sent.
        if (isLoggedIn()) {
            new UserInfoDao2().replace(userProfile);
            getSessionStore().setProperty("EXTRA_USER_INFO", userProfile);
            FirebaseCrashlytics.getInstance().setUserId(userProfile.getUserName());
            AnalyticsUtils.INSTANCE.setUserId(context);
            SessionEvents.sendSessionUpdate(context, APP_NAME);
        }
    }
}
