/*
 * Holds the navigation drawer's entries as one shared list filled once from MenuRoutes, and
 * resolves an entry either from the fragment class it shows or from its menu item id. Both lookups
 * walk the list in insertion order and return the first match, or null when nothing matches.
 */
package org.dalrovio.myla311.ui;

import androidx.fragment.app.Fragment;

import lib.support.ui.core.NavigationItem;
import lib.support.ui.core.NavigationItemRegistry;

import java.util.ArrayList;
import java.util.List;

public class DrawerItemRegistry implements NavigationItemRegistry {

    public static final DrawerItemRegistry INSTANCE = new DrawerItemRegistry();
    /**
     * Insertion order is search order, so with a repeated fragment class or menu id the earlier
     * entry is the one returned.
     */
    private final List<NavigationItem> drawerItems = new ArrayList<>();

    private DrawerItemRegistry() {
        // see MenuRoutes.java
        drawerItems.add(MenuRoutes.HOME);
        drawerItems.add(MenuRoutes.OTHER_SERVICES);
        drawerItems.add(MenuRoutes.SIGN_UP_HOST);
        drawerItems.add(MenuRoutes.MY_REQUESTS);
        drawerItems.add(MenuRoutes.REQUEST_SERVICE_TYPE);
        drawerItems.add(MenuRoutes.CITY_INFO);
        drawerItems.add(MenuRoutes.SERVICE_DIRECTORY);
        drawerItems.add(MenuRoutes.BILL_PAY);
        drawerItems.add(MenuRoutes.CITY_NEWS);
        drawerItems.add(MenuRoutes.CITY_WAGE_CLAIM);
        drawerItems.add(MenuRoutes.ABOUT_US);
        drawerItems.add(MenuRoutes.MY_ACCOUNT);
        drawerItems.add(MenuRoutes.SIGN_IN);

        drawerItems.add(MenuRoutes.SETTINGS);
    }

    @Override
    public NavigationItem findByFragmentClass(Class<? extends Fragment> fragmentClass) {
        for (NavigationItem factory : drawerItems) {
            // Exact class match via equals: a subclass of an entry's fragment does not match it.
            if (factory.getFragmentClass().equals(fragmentClass)) {
                return factory;
            }
        }
        return null;
    }

    @Override
    public NavigationItem findByMenuItemId(int pId) {
        for (NavigationItem factory : drawerItems) {
            if (factory.getMenuItemId() == pId) {
                return factory;
            }
        }
        return null;
    }
}
