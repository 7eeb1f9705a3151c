package lib.support.ui.core;

/**
 * A screen hosted in a navigation drawer activity that follows the session events.
 */
public interface HostCallbacks extends SessionListener {

    /**
     * false for screens hosted without a drawer.
     */
    boolean hasNavigationDrawer();
}
