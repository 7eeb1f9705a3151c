/*
 * Creates fragments by class and names them by their fully qualified class name.
 * NavigationDrawerActivity uses that name to find an existing instance.
 */
package com.welmelio.android.support.app;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import lib.support.ui.core.FragmentProvider;

public class FragmentFactory<F extends Fragment> implements FragmentProvider<F> {

    @Override
    public String getFragmentTag(Class<? extends F> clazz) {
        return clazz.getName();
    }

    @Override
    public F createFragment(Context context, Class<? extends F> clazz, Bundle arguments) {
        // The cast to F is unchecked, and arguments are passed to the new fragment.
        return (F) Fragment.instantiate(context, clazz.getName(), arguments);
    }
}
