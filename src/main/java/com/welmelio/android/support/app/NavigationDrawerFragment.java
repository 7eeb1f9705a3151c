/*
 * Toolbar fragment meant to live in a drawer activity. It gives subclasses typed access to the
 * host's drawer interfaces and opens the drawer from the toolbar's drawer icon. Both host getters
 * throw IllegalStateException when the activity lacks the interface. getNavigationHost names the
 * fragment currently in the container in that message.
 */
package com.welmelio.android.support.app;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import lib.support.ui.core.AuxNavigationDrawerSupport;
import lib.support.ui.core.NavigationDrawerSupport;
import lib.support.ui.core.NavigationMode;
import com.LA.MyLA311.R;

public class NavigationDrawerFragment extends ToolbarFragment {


    /**
     * @return the auxiliary navigation host for navigating
     */
    protected AuxNavigationDrawerSupport getAuxNavigationHost() {
        FragmentActivity activity = getActivity();
        // A detached fragment's null activity also fails instanceof and throws.
        if (!(activity instanceof AuxNavigationDrawerSupport)) {
            throw new IllegalStateException(
                    "Host activity must implements AuxNavigationDrawerSupport");
        }
        return (AuxNavigationDrawerSupport) activity;
    }

    /**
     * @return the navigation host for navigating
     */
    protected NavigationDrawerSupport getNavigationHost() {


        // Builds a diagnostic name used only in the exception message: the simple class name of
        // the fragment in the container, or the fixed fallback text when there is no activity or
        // no fragment.
        FragmentActivity activity = getActivity();
        String fragmentTag = "No Fragment recorded";
        if (activity != null) {
            Fragment fragment = activity.getSupportFragmentManager().findFragmentById(
                    R.id.fragment_container);
            if (fragment != null) {
                fragmentTag = fragment.getClass().getSimpleName();
            }
        }

        if (!(activity instanceof NavigationDrawerSupport)) {
            throw new IllegalStateException(
                    "Host activity must implements NavigationDrawerSupport. Current Fragment name = " + fragmentTag);
        }
        return (NavigationDrawerSupport) activity;
    }

    /**
     * Handle the navigation click
     *
     * @param v            Toolbar navigation view
     * @param navigationMode current navigation mode
     * @return true if the event was handled
     */
    @Override
    public boolean onNavigationClick(View v, NavigationMode navigationMode) {
        // Compared by identity against the enum constant. Every other mode goes to
        // ToolbarFragment, which handles back and close.
        if (navigationMode == NavigationIcon.NAVIGATION_DRAWER) {
            getNavigationHost().openDrawer();
            return true;
        }
        return super.onNavigationClick(v, navigationMode);
    }

}
