/*
 * Hosts a navigation drawer next to a fragment container and turns drawer selections into fragment
 * navigation. onCreate wires the views and places the drawer on the configured side. Selections go
 * first to registered listeners, then to onNavigationItemSelected. navigateToItem either creates
 * and shows the item's fragment or pops back to an existing one found by its class-name tag, at
 * once or after a 400 ms post; while a posted transaction is pending, further navigation is
 * refused. The checked drawer item is updated on navigation and when the back key reveals an
 * earlier fragment.
 */
package com.welmelio.android.support.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;

import lib.support.ui.core.NavigationDrawerSupport;
import lib.support.ui.core.NavigationItem;
import com.LA.MyLA311.R;

public abstract class NavigationDrawerActivity extends BaseFragmentActivity
        implements NavigationDrawerSupport,
        DrawerLayout.DrawerListener {
    protected DrawerLayout drawerLayout;
    protected NavigationView navigationView;
    protected ViewGroup contentContainer;
    /**
     * Created on first add. While null, dispatchItemSelected reports the selection as not handled.
     */
    private List<NavigationView.OnNavigationItemSelectedListener> listeners;
    /**
     * True from postTransaction until its posted runnable has run. navigateToItem rejects calls
     * while it is set.
     */
    private boolean transactionPending = false;

    /**
     * Callback for NavigationView item selection
     */
    private boolean handleMenuItem(MenuItem menuItem) {
        // Listeners run first, and onNavigationItemSelected runs only if none returns true. A true
        // result tells NavigationView to show the item as selected.
        return dispatchItemSelected(menuItem) || onNavigationItemSelected(menuItem);
    }

    /**
     * Navigate to the specified navigation item with arguments
     *
     * @param navigationItem     navigation item to navigate
     * @param arguments          fragment's arguments, can be null
     * @param deferred           true to defer the transaction
     * @param animateTransiton   true to animate the transition
     * @return true if the navigation item can be handled
     */
    private boolean navigateToItem(final NavigationItem navigationItem,
                                   final Bundle arguments,
                                   final boolean deferred,
                                   final boolean animateTransiton) {
        // For example, a second selection within 400 ms of a deferred one returns false, so the
        // drawer stays open.
        if (transactionPending) {
            return false;
        }

        // Items without a fragment are not handled here.
        if (!navigationItem.hasFragment()) {
            return false;
        }

        Class fragmentClass =
                navigationItem.getFragmentClass();
        FragmentFactory<NavigationDrawerFragment> factory =
                new FragmentFactory<>();
        // showFragment uses the same tag for the replace and the back stack entry name, so
        // findFragmentByTag and popFragment(tag) can locate it later.
        String tag = factory.getFragmentTag(fragmentClass);
        NavigationDrawerFragment fragment =
                (NavigationDrawerFragment) getSupportFragmentManager().findFragmentByTag(tag);

        if (fragment == null) {
            // fragmentClass is a raw Class, so a class that is not a NavigationDrawerFragment
            // fails at this cast.
            fragment = (NavigationDrawerFragment) factory.createFragment(this, fragmentClass, arguments);
            // not shown, show it
            if (fragment == null) {
                return false;
            }
            // Always added to the back stack under its tag so a later navigation can pop back to
            // it.
            if (deferred) {
                showFragmentDeferred(fragment, tag, true, animateTransiton);
            } else {
                showFragment(fragment, tag, true, animateTransiton);
            }
        } else {
            // New values are merged into the existing Bundle, and shared keys take the new value.
            // If the existing fragment has no arguments, the new ones are dropped.
            Bundle fragmentArguments = fragment.getArguments();
            // append arguments
            if (fragmentArguments != null && arguments != null) {
                fragmentArguments.putAll(arguments);
            }
            if (deferred) {
                // popFragment passes flags 0, so entries above the tagged one are removed and the
                // tagged one stays on top.
                popFragmentDeferred(tag, animateTransiton);
            } else {
                popFragment(tag, animateTransiton);
            }
        }
        // Checks the item right away, even when the transaction is deferred and has not run yet.
        setCheckedNavigationItem(navigationItem);
        return true;
    }

    /**
     * The content container gets the opposite side. For example, START puts the drawer at START
     * and the content at END; any other value puts the content at START.
     */
    private void setDrawerGravity(int gravity) {
        ((DrawerLayout.LayoutParams) navigationView.getLayoutParams())
                .gravity = gravity;
        ((DrawerLayout.LayoutParams) contentContainer.getLayoutParams())
                .gravity = gravity == Gravity.START ? Gravity.END : Gravity.START;
    }

    private void showFragmentDeferred(final NavigationDrawerFragment fragment,
                                      final String tag,
                                      final boolean addToBackStack,
                                      final boolean animateTransiton) {
        postTransaction(new Runnable() {
            @Override
            public void run() {
                showFragment(fragment, tag, addToBackStack, animateTransiton);
            }
        });
    }

    /**
     * Runs the action after a delay, unless the activity is paused by then
     */
    protected void postTransaction(final Runnable action) {
        // Set before posting so that selections during the delay are refused.
        transactionPending = true;
        drawerLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the activity paused within the 400 ms, the fragment transaction is dropped
                // instead of being run.
                if (!isPaused()) {
                    action.run();
                }
                // Cleared whether or not the action ran, so navigation is not blocked after a
                // skipped action.
                transactionPending = false;
            }
        }, 400);
    }

    private void popFragmentDeferred(final String tag, final boolean animateTransiton) {
        postTransaction(new Runnable() {
            @Override
            public void run() {
                popFragment(tag, animateTransiton);
            }
        });
    }

    /**
     * Non-deferred: the transaction is committed during this call.
     */
    public boolean navigate(NavigationItem navigationItem,
                            Bundle arguments,
                            boolean animateTransiton) {
        return navigateToItem(navigationItem, arguments, false, animateTransiton);
    }

    @Override
    public boolean navigate(NavigationItem navigationItem, boolean animateTransiton) {
        return navigate(navigationItem, null, animateTransiton);
    }

    @Override
    public boolean navigateDeferred(NavigationItem navigationItem, boolean animateTransiton) {
        return navigateDeferred(navigationItem, null, animateTransiton);
    }


    public void setCheckedNavigationItem(NavigationItem navigationItem) {
        // Identifies the drawer entry by the item's menu item id.
        navigationView.setCheckedItem(navigationItem.getMenuItemId());
    }

    /**
     * Navigate to the specified navigation item with arguments, defer the transaction.
     *
     * @param navigationItem     navigation item to navigate
     * @param arguments          fragment's arguments,
     * @param animateTransiton   true to animate the transition
     * @return true if the navigation item can be handled
     */
    public boolean navigateDeferred(NavigationItem navigationItem,
                                    Bundle arguments,
                                    boolean animateTransiton) {
        return navigateToItem(navigationItem, arguments, true, animateTransiton);
    }

    @Override
    public void onFragmentShown(BaseFragment fragment) {
        super.onFragmentShown(fragment);
        if (!(fragment instanceof NavigationDrawerFragment)) {
            return;
        }
        NavigationDrawerFragment navigationDrawerFragment =
                (NavigationDrawerFragment) fragment;
        Class<? extends NavigationDrawerFragment> fragmentClass =
                navigationDrawerFragment.getClass();
        NavigationItem navigationItem =
                getNavigationItemRegistry().findByFragmentClass(fragmentClass);

        if (navigationItem == null) {
            return;
        }
        setCheckedNavigationItem(navigationItem);
    }

    @Override
    public int getContainerId() {
        // Replaces the NO_ID default, which would make showFragment throw.
        return R.id.fragment_container;
    }

    /**
     * @return true for the app's main drawer activity; the auxiliary drawer activities say false
     */
    public boolean isMainActivity() {
        return true;
    }

    /**
     * @return drawer's gravity, default Gravity.START
     */
    protected int getDrawerGravity() {
        return Gravity.START;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view fields are null until the lookups below, so methods that use them must not run
        // before onCreate.
        setContentView(R.layout.base_navigation_drawer_main);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationView = (NavigationView) findViewById(R.id.navigation_view);
        contentContainer = (ViewGroup) findViewById(R.id.content_container);

        // Must follow the view lookups, since it edits their layout params.
        setDrawerGravity(getDrawerGravity());

        drawerLayout.addDrawerListener(this);

        // Wraps handleMenuItem so listeners get the selection before the activity does.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                return handleMenuItem(menuItem);
            }

        });
        // Because setDrawerGravity gave contentContainer a side gravity, DrawerLayout treats it as
        // a drawer too. Locking it closed keeps it from being swiped open.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, contentContainer);
    }

    /**
     * unlock the drawer so it can be opened
     */
    @Override
    public void unlockDrawer() {
        // Changes only the navigationView's lock; the content container stays locked.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, navigationView);
    }

    /**
     * lock the drawer in the closed state
     */
    @Override
    public void lockDrawer() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, navigationView);
    }

    /**
     * close the drawer
     */
    public void closeDrawer() {
        drawerLayout.closeDrawer(navigationView);
    }

    @Override
    public void addNavigationItemSelectedListener(NavigationView.OnNavigationItemSelectedListener listener) {
        // Duplicates are allowed; the same listener added twice is called twice.
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    @Override
    public void removeNavigationItemSelectedListener(NavigationView.OnNavigationItemSelectedListener listener) {
        // Removing from an empty list, or removing a listener that was never added, changes
        // nothing.
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.remove(listener);
    }

    @Override
    public void openDrawer() {
        drawerLayout.openDrawer(navigationView);
    }

    @Override
    public void onBackPressed() {
        // An open drawer consumes the back key.
        if (drawerLayout.isDrawerOpen(navigationView)) {
            closeDrawer();
            return;
        }
        // BaseFragmentActivity then tries back-press listeners, pops when more than one entry is
        // on the back stack, and otherwise finishes.
        super.onBackPressed();
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        // Moves the sliding view to the end of the child order so it draws above the other
        // children, including the content container, which is also laid out as a drawer.
        drawerLayout.bringChildToFront(drawerView);
        drawerLayout.requestLayout();
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // Rebuilds the options menu so it can reflect the drawer's open state.
        invalidateOptionsMenu();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        invalidateOptionsMenu();
    }

    /**
     * Dispatch the selection
     *
     * @param item the selected menu item
     * @return true if a listener handled the selection
     */
    protected boolean dispatchItemSelected(MenuItem item) {
        if (this.listeners == null) {
            return false;
        }
        // Listeners are tried in registration order. The first to return true stops the loop, and
        // later listeners are not called.
        for (NavigationView.OnNavigationItemSelectedListener listener : listeners) {
            if (listener.onNavigationItemSelected(item)) {
                return true;
            }
        }
        return false;
    }

    protected boolean onNavigationItemSelected(MenuItem menuItem) {
        if (menuItem.isChecked()) {
            closeDrawer();
            return false;
        }
        // An id with no registered item returns false and leaves the drawer open.
        NavigationItem navigationItem = getNavigationItemRegistry()
                .findByMenuItemId(menuItem.getItemId());
        if (navigationItem == null) {
            return false;
        }
        boolean handled = false;
        // Selecting the item with this one fixed title opens a link in an external viewer through
        // ACTION_VIEW instead of showing a fragment.
        if(menuItem.getTitle().equals("City Minimum Wage Claim")){
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://claims.example/form"));
            startActivity(intent);
            // Making the item non-checkable keeps NavigationView from marking it selected when
            // true is returned.
            menuItem.setCheckable(false);
            handled = true;
        }else
        {
            // Returns false if a transaction is already pending or the item has no fragment.
            handled= navigateDeferred(navigationItem,true);
        }
        if (!handled) {
            return false;
        }
        // The drawer closes only after a handled selection. A refused one leaves it open.
        closeDrawer();
        return true;
    }
}
