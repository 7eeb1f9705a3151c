package f.d.a.b.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import lib.support.ui.core.SessionListener;

/**
 * Sends and receives sign-in, session update, sign-out and expiry events within the app, scoped by
 * a tag appended to each action name.
 */
public class SessionEvents {

    private String tag = null;
    private BroadcastReceiver authReceiver;

    /**
     * Constructs a session object that can be used to start/stop session
     * listeners.
     * <p/>
     * The tag {@link String} can be used to limit the scope of a SessionEvents
     * implementation: {@link #sendSessionUpdate(Context, String)} and similar
     * methods only reach listeners registered with the same tag.
     *
     * @param tag a String, unique to a given scope (like an android component)
     *            that can be used to limit transmission of messages.
     */
    public SessionEvents(String tag) {
        this.tag = tag;
    }

    public static void sendSessionUpdate(Context context, String tag) {
        // With tag "main" the action becomes "com.welmelio.extras.SessionUpdate.main"; only
        // receivers registered with the same tag get it.
        final String SESSION_UPDATED = qualify("com.welmelio.extras.SessionUpdate", tag);
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context);
        Intent intent = new Intent(SESSION_UPDATED);
        // No broadcast sends SessionExpired here, yet receivers still listen for it.
        broadcastManager.sendBroadcast(intent);
    }

    public static void sendSignIn(Context context, String tag) {
        final String SIGNED_IN = qualify("com.welmelio.extras.SignIn", tag);
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context);
        Intent intent = new Intent(SIGNED_IN);
        broadcastManager.sendBroadcast(intent);
    }

    public static void sendSignOut(Context context, String tag) {
        final String SIGNED_OUT = qualify("com.welmelio.extras.SignOut", tag);
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context);
        Intent intent = new Intent(SIGNED_OUT);
        broadcastManager.sendBroadcast(intent);
    }

    /**
     * Register a authentication receiver with
     * {@link androidx.localbroadcastmanager.content.LocalBroadcastManager}.
     *
     * @param context  a Context
     * @param listener a brodcast listener
     * @param tag      the tag to help scope the receiver
     */

    private static void registerAuthReceiver(Context context, BroadcastReceiver listener, String tag) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(qualify("com.welmelio.extras.SignIn", tag));
        intentFilter.addAction(qualify("com.welmelio.extras.SessionUpdate", tag));
        intentFilter.addAction(qualify("com.welmelio.extras.SignOut", tag));
        intentFilter.addAction(qualify("com.welmelio.extras.SessionExpired", tag));

        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context);
        broadcastManager.registerReceiver(listener, intentFilter);
    }

    private String actionName(String action) {
        return qualify(action, tag);
    }

    private static String qualify(String base, String tag) {
        // A null tag still works, turning into the literal suffix ".null" on both the send and
        // receive sides.
        return base + "." + tag;
    }

    /**
     * Remove the registered {@link android.content.BroadcastReceiver} following the registration
     * from {@link #registerAuthReceiver(Context, BroadcastReceiver, String)}.
     *
     * @param context  a Context
     * @param listener the receiver to unregister
     */
    private static void unregisterAuthReceiver(Context context, BroadcastReceiver listener) {
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context);
        broadcastManager.unregisterReceiver(listener);
    }

    /**
     * Listens for Authentication (sign in, session update, sign out, session expired) changes.
     *
     * @param context  a context, an app context is fine for this one
     * @param listener the listener which will receive events
     */
    public void startListening(Context context, final SessionListener listener) {
        // Calling this twice replaces the stored receiver without unregistering the first, so
        // stopListening can only remove the latest one.
        this.authReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // Listeners always receive an empty Bundle; no extras are read from the intent.
                Bundle parameters = new Bundle();
                String action = intent.getAction();
                if (actionName("com.welmelio.extras.SignIn").equals(action)) {
                    listener.onSignedIn(parameters);
                } else if (actionName("com.welmelio.extras.SessionUpdate").equals(action)) {
                    listener.onSessionUpdated(parameters);
                } else if (actionName("com.welmelio.extras.SignOut").equals(action)) {
                    listener.onSignedOut(parameters);
                } else if (actionName("com.welmelio.extras.SessionExpired").equals(action)) {
                    listener.onSessionExpired(parameters);
                }
            }
        };
        registerAuthReceiver(context, authReceiver, tag);
    }

    /**
     * Stops listening for authentication events.
     *
     * @param context the context used to unregister the receiver
     */
    public void stopListening(Context context) {
        // Must follow startListening; if it comes first, the receiver is still null.
        unregisterAuthReceiver(context, authReceiver);
    }

}
