/*
 * Drawer activity launched for a specific NavigationItem carried in its intent. A Builder subclass
 * names the target activity and packs the item and optional fragment arguments into extras. On a
 * fresh create, initNavigation reads them back and navigates to the item at once without
 * animation. The item survives recreation through the saved-state bundle. A drawer selection that
 * differs from the current item closes the drawer and calls the onNavigationItemChanged hook. The
 * startActivity helpers launch other activities with the same extras.
 */
package com.welmelio.android.support.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import lib.support.ui.core.AuxNavigationDrawerSupport;
import lib.support.ui.core.NavigationItem;

public abstract class BaseNavigationActivity extends NavigationDrawerActivity
        implements AuxNavigationDrawerSupport {

    /**
     * Uses the same extra keys as the outer class, so getNavigationItem and getArguments can read
     * a built intent.
     */
    public static abstract class Builder {
        /**
         * Each with-call changes this one intent, and build returns it directly. Changing the
         * builder after build also changes the returned intent.
         */
        private Intent intent = new Intent();

        /**
         * @param navigationItem the navigation item to perform navigation
         * @return this builder
         */
        public Builder withNavigationItem(NavigationItem navigationItem) {
            // getNavigationItem reads this back with getSerializableExtra, so the item must be
            // Serializable to round-trip.
            intent.putExtra(EXTRA_NAVIGATION_ITEM, navigationItem);
            return this;
        }

        /**
         * @param arguments arguments that will be pass to the fragment
         * @return this builder
         */
        public Builder withArguments(Bundle arguments) {
            intent.putExtra(EXTRA_ARGUMENTS, arguments);
            return this;
        }

        /**
         * Set the activity class the intent targets
         *
         * @param context context used by the intent to lookup
         * @return this builder
         */
        public Builder withContext(Context context) {
            // Sets the component from the subclass's getActivityClass.
            intent.setClass(context, getActivityClass());
            return this;
        }

        protected abstract Class<? extends Activity> getActivityClass();

        /**
         * build the intent
         *
         * @return intent that can be used
         */
        public Intent build() {
            // Only the navigation item is required. Arguments and context are not checked.
            if (!intent.hasExtra(EXTRA_NAVIGATION_ITEM)) {
                throw new IllegalStateException("navigationItem is required");
            }
            return intent;
        }
    }

    /**
     * The EXTRA_ constants name intent extras. KEY_NAVIGATION_ITEM is the key in the saved
     * instance state bundle.
     */
    private static final String EXTRA_NAVIGATION_ITEM = "com.welmelio.extra.NavigationItem";
    private static final String EXTRA_ARGUMENTS = "com.welmelio.extra.Arguments";
    private static final String KEY_NAVIGATION_ITEM = "NAVIGATION_ITEM";

    /**
     * Null when the activity was launched without an item. It is restored from saved state on
     * recreation.
     */
    private NavigationItem navigationItem;

    public static Bundle getArguments(Intent intent) {
        // Returns null when no arguments extra is present or its value is null.
        return intent.getBundleExtra(EXTRA_ARGUMENTS);
    }

    public static NavigationItem getNavigationItem(Intent intent) {
        // Returns null when the extra is missing. A non-NavigationItem value under this key causes
        // a ClassCastException.
        return (NavigationItem) intent.getSerializableExtra(EXTRA_NAVIGATION_ITEM);
    }

    public void startActivityDelayed(final Class<? extends Activity> activityClass,
                                     final NavigationItem navigationItem) {
        startActivityDelayedWithArgs(activityClass, navigationItem, null);
    }

    public void startActivityDelayedWithArgs(final Class<? extends Activity> activityClass,
                                             final NavigationItem navigationItem,
                                             final Bundle args) {
        // Posts to drawerLayout, which NavigationDrawerActivity assigns in onCreate. Unlike
        // postTransaction, the launch runs after 400 ms even if the activity is paused.
        drawerLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivityNow(activityClass, navigationItem, args);
            }
        }, 400);
    }


    public void startActivityNow(Class<? extends Activity> activityClass,
                                 NavigationItem navigationItem,
                                 Bundle arguments) {
        Intent intent = new Intent(this, activityClass);
        // With CLEAR_TOP and SINGLE_TOP, if the target is already in the task, the activities
        // above it are finished and that instance receives the intent instead of a new one being
        // created.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(EXTRA_NAVIGATION_ITEM, navigationItem);
        // A null Bundle is still stored, so hasExtra reports the key but getBundleExtra returns
        // null.
        intent.putExtra(EXTRA_ARGUMENTS, arguments);
        startActivity(intent);
    }

    @Override
    public boolean isMainActivity() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate has already inflated the drawer layout and container, which navigate
        // needs.
        initNavigation(savedInstanceState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Because initNavigation skips recreated activities, this is the only place the field
        // regains its value after recreation.
        if (savedInstanceState != null) {
            navigationItem = (NavigationItem) savedInstanceState.getSerializable(
                    KEY_NAVIGATION_ITEM);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored as Serializable, which matches the cast in onRestoreInstanceState.
        outState.putSerializable(KEY_NAVIGATION_ITEM, navigationItem);
    }

    @Override
    public void navigateToActivity(Class<? extends Activity> activityClass,
                                   NavigationItem navigationItem) {
        startActivityNow(activityClass, navigationItem, null);
    }

    protected void initNavigation(Bundle savedInstanceState) {
        // On recreation the FragmentManager restores the fragments itself, and navigationItem
        // comes from onRestoreInstanceState.
        if (savedInstanceState != null) {
            return;
        }
        Intent intent = getIntent();
        navigationItem = getNavigationItem(intent);
        if (navigationItem == null) {
            return;
        }
        Bundle arguments = intent.getBundleExtra(EXTRA_ARGUMENTS);
        // deferred is false here, so the fragment transaction is committed at once, and
        // animateTransiton is false.
        navigate(navigationItem, arguments, false);
    }

    /**
     * Hook for subclasses; the default does nothing.
     */
    protected void onNavigationItemChanged(NavigationItem navigationItem) {

    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Tapping the already-checked item only closes the drawer.
        if (menuItem.isChecked()) {
            closeDrawer();
            return false;
        }
        NavigationItem navigationItem = getNavigationItemRegistry()
                .findByMenuItemId(menuItem.getItemId());
        if (navigationItem == null) {
            return false;
        }
        boolean handled = false;

        // this.navigationItem is null when the activity was started without one, so the
        // comparison is made on the selected item, which is never null here.
        if (!navigationItem.equals(this.navigationItem)) {
            closeDrawer();
            onNavigationItemChanged(navigationItem);
        }
        // handled is never set to true, so this method returns false on every path.
        return handled;
    }
}
