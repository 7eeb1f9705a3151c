package com.welmelio.android.support.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;

import lib.support.ui.core.SubDrawerSupport;
import f.d.a.b.util.AccessibilityUtils;

/**
 * A fragment that has a DrawerLayout embedded with a ViewGroup. ViewGroup can
 * slide in and out using a drawer gesture.
 */
public class SubDrawerFragment extends NavigationDrawerFragment
        implements DrawerLayout.DrawerListener, SubDrawerSupport {

    protected View subDrawerContainer;
    protected DrawerLayout subDrawerLayout;

    private void checkContainer() {
        // Also fails while bindSubDrawer has not run, since the container is then null.
        if (!(subDrawerContainer instanceof ViewGroup)) {
            throw new IllegalStateException("SubDrawer view must extends ViewGroup");
        }
    }

    /**
     * Add the view to the container
     */
    @Override
    public void addSubDrawerView(View view) {
        checkContainer();
        if (view == null) {
            return;
        }
        ViewGroup container = (ViewGroup) subDrawerContainer;
        // Removing first makes the add idempotent, so the same view is never added twice.
        container.removeView(view);
        container.addView(view);
    }

    /**
     * Remove the specified view from containers
     *
     * @param view view to remove
     */
    @Override
    public void removeSubDrawerView(View view) {
        checkContainer();
        if (view == null) {
            return;
        }
        ViewGroup container = (ViewGroup) subDrawerContainer;
        container.removeView(view);
    }

    /**
     * remove all views from the container
     */
    public void clearContainer() {
        checkContainer();
        ViewGroup container = (ViewGroup) subDrawerContainer;
        container.removeAllViews();
    }

    /**
     * Set up the container and drawer layout
     *
     * @param drawerContainerView container view
     * @param drawerLayoutId      id of the drawer layout
     * @param containerId         id of the container
     */
    protected void bindSubDrawer(View drawerContainerView, int drawerLayoutId, int containerId) {
        // Must run before any sub-drawer call; every method here uses these two fields.
        subDrawerLayout = (DrawerLayout) drawerContainerView.findViewById(drawerLayoutId);
        subDrawerContainer = drawerContainerView.findViewById(containerId);
        subDrawerLayout.addDrawerListener(this);
    }

    /**
     * Inflate a view into container
     *
     * @param resId layout resource ID
     * @return inflated view
     */
    @Override
    public View inflateSubDrawerView(int resId) {
        checkContainer();
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Passing the container with attachToRoot false applies its layout params without adding
        // the view; callers add it through addSubDrawerView.
        return inflater.inflate(resId, (ViewGroup) subDrawerContainer, false);
    }

    /**
     * Unlock the sub-drawer
     */
    @Override
    public void unlockSubDrawer() {
        subDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED,
                subDrawerContainer);
    }

    /**
     * Lock the sub-drawer in the closed state
     */
    @Override
    public void lockSubDrawer() {
        subDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
                subDrawerContainer);
    }

    /**
     * Close the sub-drawer
     */
    @Override
    public void closeSubDrawer() {
        subDrawerLayout.closeDrawer(subDrawerContainer);
    }


    @Override
    public void openSubDrawer() {
        subDrawerLayout.openDrawer(subDrawerContainer);
        // Sends an accessibility event for the opened drawer; the argument is passed as it stands.
        AccessibilityUtils.sendDelayedAccessibilityEvent(this.subDrawerContainer, 2);
    }

    @Override
    public boolean onBackPressed() {
        // An open sub-drawer is closed first, taking the back press before the base handling.
        if (subDrawerLayout.isDrawerOpen(subDrawerContainer)) {
            closeSubDrawer();
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public boolean shouldRegisterBackPress() {
        // Registers with the host so back presses reach the sub-drawer.
        return true;
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {

    }

    @Override
    public void onDrawerClosed(View drawerView) {

    }
}
