/*
 * Holds at most one process-wide Session behind a single lock. startSession replaces the current
 * one without ending it, while endCurrentSession marks it inactive and clears it.
 */
package f.d.a.b.util;

public class SessionManager {

    private static final Object lock = new Object();
    private static Session currentSession;

    public static Session getCurrentSession() {
        synchronized (lock) {
            return currentSession;
        }
    }

    public static void endCurrentSession() {
        synchronized (lock) {
            if (currentSession != null) {
                currentSession.end();
                currentSession = null;
            }
        }
    }

    public static boolean hasActiveSession() {
        synchronized (lock) {
            // A session ended directly through Session.end counts as inactive here even while it
            // stays current.
            return currentSession != null && currentSession.isActive();
        }
    }

    public static Session startSession() {
        synchronized (lock) {
            currentSession = new Session();
            return currentSession;
        }
    }

}
