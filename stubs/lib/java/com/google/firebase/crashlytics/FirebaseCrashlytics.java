package com.google.firebase.crashlytics;

/**
 * Stand-in for Firebase Crashlytics (its AAR needs a newer Firebase than the app's and a
 * configured FirebaseApp): only the members the app calls. It keeps the user id that crash
 * reports would carry and sends nothing.
 */
public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private String userId = "";

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setUserId(String identifier) {
        userId = identifier == null ? "" : identifier;
    }

    /**
     * This is not in the real Crashlytics API.
     */
    public String getUserId() {
        return userId;
    }
}
