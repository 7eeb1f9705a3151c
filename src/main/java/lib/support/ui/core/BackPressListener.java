package lib.support.ui.core;

/**
 * Gets the back press before the host's default handling.
 */
public interface BackPressListener {

    /**
     * @return true if the back press was consumed
     */
    boolean onBackPressed();
}
