/*
 * No-argument callback fired once a helper has finished its work.
 */
package org.dalrovio.myla311.ui.helper;

public interface CompletionListener {
    void onComplete();
}
