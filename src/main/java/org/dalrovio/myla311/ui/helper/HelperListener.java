/*
 * Single callback through which a listener is asked to refresh.
 */
package org.dalrovio.myla311.ui.helper;

public interface HelperListener {
    void onRefresh();
}
