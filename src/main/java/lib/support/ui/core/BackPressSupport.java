package lib.support.ui.core;

/**
 * Keeps back press listeners that are asked in turn before the default handling.
 */
public interface BackPressSupport {

    /**
     * Pair each add with a remove, or the host keeps holding the listener.
     */
    void addBackPressListener(BackPressListener listener);

    void removeBackPressListener(BackPressListener listener);
}
