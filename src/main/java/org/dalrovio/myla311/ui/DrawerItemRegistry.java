package org.dalrovio.myla311.ui;

import androidx.fragment.app.Fragment;

import lib.support.ui.core.NavigationItem;
import lib.support.ui.core.NavigationItemRegistry;

import java.util.ArrayList;
import java.util.List;

/**
 * Fixed registry of drawer entries, looked up by fragment class or by numeric id.
 */
public class DrawerItemRegistry implements NavigationItemRegistry {

    public static final DrawerItemRegistry INSTANCE = new DrawerItemRegistry();
    private final List<NavigationItem> drawerItems = new ArrayList<>();

    /**
     * List order is preserved; when two entries match a lookup, the earlier one wins.
     */
    private DrawerItemRegistry() {
        // see MenuRoutes.java
        drawerItems.add(MenuRoutes.homeRoute);
        drawerItems.add(MenuRoutes.proxyRoute01);
        drawerItems.add(MenuRoutes.signUpRoute01);
        drawerItems.add(MenuRoutes.myServiceRequestRoute01);
        drawerItems.add(MenuRoutes.serviceRequestRoute01);
        drawerItems.add(MenuRoutes.cityInfoRoute01);
        drawerItems.add(MenuRoutes.serviceDirectoryRoute01);
        drawerItems.add(MenuRoutes.billPayRoute01);
        drawerItems.add(MenuRoutes.cityNewsRoute02);
        drawerItems.add(MenuRoutes.cityWageClaimRoute01);
        drawerItems.add(MenuRoutes.aboutRoute01);
        drawerItems.add(MenuRoutes.myAccountRoute01);
        drawerItems.add(MenuRoutes.signInRoute01);

        drawerItems.add(MenuRoutes.settingsRoute01);
    }

    @Override
    public NavigationItem findByFragmentClass(Class<? extends Fragment> fragmentClass) {
        for (NavigationItem factory : drawerItems) {
            // Exact class equality, so a subclass of a registered fragment does not match.
            if (factory.getFragmentClass().equals(fragmentClass)) {
                return factory;
            }
        }
        // Null means the fragment class is not a drawer destination.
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
