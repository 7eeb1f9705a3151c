/*
 * Contract between fragments and the activity that hosts the drawer: through it they control the
 * drawer's visibility and lock state, ask to navigate to a NavigationItem now or deferred,
 * subscribe to menu selections, and reach the item registry.
 */
package lib.support.ui.core;

import com.google.android.material.navigation.NavigationView;

/**
 * A host activity with a navigation drawer whose items open fragments.
 */
public interface NavigationDrawerSupport {

    void openDrawer();

    void closeDrawer();

    void lockDrawer();

    void unlockDrawer();

    boolean navigate(NavigationItem navigationItem, boolean animateTransition);

    boolean navigateDeferred(NavigationItem navigationItem, boolean animateTransition);

    void addNavigationItemSelectedListener(NavigationView.OnNavigationItemSelectedListener listener);

    void removeNavigationItemSelectedListener(NavigationView.OnNavigationItemSelectedListener listener);

    NavigationItemRegistry getNavigationItemRegistry();
}
