/*
 * Single callback a details helper invokes to move on to the next step.
 */
package org.dalrovio.myla311.ui.helper;

public interface StepCallback {

    void onContinue();
}
