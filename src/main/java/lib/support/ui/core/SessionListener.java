package lib.support.ui.core;

import android.os.Bundle;

/**
 * Receives the session events sent through SessionEvents; each is optional.
 */
public interface SessionListener {

    /**
     * Each default does nothing, so a listener overrides only the events it needs.
     */
    default void onSignedIn(Bundle parameters) {
    }

    default void onSessionUpdated(Bundle parameters) {
    }

    default void onSignedOut(Bundle parameters) {
    }

    default void onSessionExpired(Bundle parameters) {
    }
}
