/*
 * Tracks whether the app is in the foreground from activity lifecycle events and announces changes
 * as local broadcasts on one action with a boolean extra. init installs a single
 * ForegroundCallbacks on the Application. A pause schedules a background check 500 ms later, and a
 * resume cancels it. So moving between the app's own activities, where the next resume follows the
 * pause within that window, sends no broadcast.
 */
package f.d.a.b.util;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Tracks whether the app is in the foreground and broadcasts the changes.
 * <p/>
 * Call
 * {@link #registerForegroundReceiver(android.content.Context, android.content.BroadcastReceiver)}
 * to register for a Foreground/Background broadcasts. Be sure to unregister
 * from the {@link LocalBroadcastManager} when leaving.
 */
public class ForegroundManager {

    private static final String TAG = "ForegroundManager";
    /**
     * Static, so every init call after the first only logs and no second callbacks object doubles
     * the broadcasts.
     */
    private static boolean initialized = false;

    public static void init(Application application) {
        if (initialized) {
            Log.i(TAG, "ForegroundManager already initialized");
            return;
        }
        application.registerActivityLifecycleCallbacks(new ForegroundCallbacks(application));
        initialized = true;
    }

    /**
     * Registers a static receiver for Foreground/Background broadcasts.
     *
     * @param context  the context to use
     * @param receiver a broadcast receiver
     */
    public static void registerForegroundReceiver(Context context, BroadcastReceiver receiver) {
        // Receivers read the state from the boolean extra set by the senders below: true for
        // foreground, false for background.
        IntentFilter intentFilter = new IntentFilter("com.welmelio.action.FOREGROUND_CHANGE");
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context);
        broadcastManager.registerReceiver(receiver, intentFilter);
    }

    private static class ForegroundCallbacks implements Application.ActivityLifecycleCallbacks {

        private Context context;
        private Handler handler;
        private Runnable delayedRunnable;
        /**
         * Starts false so the first resume counts as going foreground and broadcasts. isPaused
         * starts true, matching no visible activity.
         */
        private boolean isForeground = false;
        private boolean isPaused = true;

        public ForegroundCallbacks(Context context) {
            this.context = context;
            // The no-argument Handler binds to the looper of the constructing thread, and the
            // delayed checks run there.
            handler = new Handler();
        }

        private void sendBackgroundBroadcast() {
            LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context);
            Intent intent = new Intent("com.welmelio.action.FOREGROUND_CHANGE");
            intent.putExtra("com.welmelio.extra.IS_FOREGROUND", false);
            broadcastManager.sendBroadcast(intent);
        }

        private void sendForegroundBroadcast() {
            LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context);
            Intent intent = new Intent("com.welmelio.action.FOREGROUND_CHANGE");
            intent.putExtra("com.welmelio.extra.IS_FOREGROUND", true);
            broadcastManager.sendBroadcast(intent);
        }

        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        public void onActivityDestroyed(Activity activity) {
        }

        public void onActivityPaused(Activity activity) {
            isPaused = true;

            // Drops the check left by an earlier pause, so only the latest one is pending.
            if (delayedRunnable != null) {
                handler.removeCallbacks(delayedRunnable);
            }

            handler.postDelayed(delayedRunnable = new Runnable() {
                @Override
                public void run() {
                    // Does nothing if a resume arrived during the wait or the app is already
                    // marked background. For example, a pause at 0 ms followed by a resume at 200
                    // ms leaves isPaused false, so no broadcast goes out.
                    if (!isForeground || !isPaused) {
                        Log.i(TAG, "still foreground");
                        return;
                    }
                    isForeground = false;
                    Log.i(TAG, "went background");
                    sendBackgroundBroadcast();
                }
            }, 500);

        }

        public void onActivityResumed(Activity activity) {
            isPaused = false;

            // Read before the flag is set, so that only a change from background sends a
            // broadcast.
            boolean wasBackground = !isForeground;
            isForeground = true;

            if (delayedRunnable != null) {
                handler.removeCallbacks(delayedRunnable);
            }

            if (wasBackground) {
                Log.i(TAG, "went foreground");
                sendForegroundBroadcast();
            } else {
                Log.i(TAG, "still foreground");
            }
        }

        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        public void onActivityStarted(Activity activity) {
        }

        public void onActivityStopped(Activity activity) {
        }
    }
}
