/*
 * Supplies one fixed set of custom enter, exit, pop-enter and pop-exit animations for fragment
 * transactions, applied the same way whatever shouldAnimate says.
 */
package com.welmelio.android.support.app;

import androidx.fragment.app.FragmentTransaction;

import lib.support.ui.core.FragmentAnimation;
import com.LA.MyLA311.R;

public class DefaultFragmentAnimation implements FragmentAnimation {

    @Override
    public void apply(FragmentTransaction transaction, boolean shouldAnimate) {
        transaction.setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit,
                R.anim.fragment_pop_enter, R.anim.fragment_pop_exit);
    }
}
