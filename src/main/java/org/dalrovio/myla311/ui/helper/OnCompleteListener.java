/*
 * Single-method callback with no arguments that signals something has completed.
 */
package org.dalrovio.myla311.ui.helper;

public interface OnCompleteListener {

    void onComplete();
}
