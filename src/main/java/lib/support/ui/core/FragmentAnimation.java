package lib.support.ui.core;

import androidx.fragment.app.FragmentTransaction;

/**
 * Sets the animations of a fragment transaction.
 */
public interface FragmentAnimation {

    /**
     * Call this before adding operations: a transaction's custom animations apply only to
     * operations added after them.
     */
    void apply(FragmentTransaction transaction, boolean shouldAnimate);
}
