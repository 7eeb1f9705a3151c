package org.dalrovio.myla311.ui.helper;

/**
 * Dismissible component
 */
public interface Dismissible {
    /**
     * Dismiss the component
     */
    void dismiss();
}
