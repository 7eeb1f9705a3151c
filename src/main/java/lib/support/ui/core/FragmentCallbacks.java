package lib.support.ui.core;

/**
 * Callbacks a fragment receives from its KeyboardManager.
 */
public interface FragmentCallbacks {

    /**
     * Called when the soft keyboard is shown (true) or hidden (false), so the fragment can scroll
     * the focused view into sight.
     */
    void onScrollToViewRequested(boolean scrollList);
}
