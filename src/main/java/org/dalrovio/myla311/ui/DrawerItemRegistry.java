package org.dalrovio.myla311.ui;

import com.welmelio.android.support.app.NavigationDrawerFragment;

import f.d.a.b.h_2;
import f.d.a.b.j_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Fixed registry of drawer entries, looked up by fragment class or by numeric id.
 */
public class DrawerItemRegistry implements j_2 {

    public static final DrawerItemRegistry INSTANCE = new DrawerItemRegistry();
    private final List<h_2> drawerItems = new ArrayList<>();

    /**
     * List order is preserved; when two entries match a lookup, the earlier one wins.
     */
    private DrawerItemRegistry() {
        // see MenuRoutes.kt
        drawerItems.add(MenuRoutes.INSTANCE.getHomeRoute());
        drawerItems.add(MenuRoutes.INSTANCE.getProxyRoute01());
        drawerItems.add(MenuRoutes.INSTANCE.getSignUpRoute01());
        drawerItems.add(MenuRoutes.INSTANCE.getMyServiceRequestRoute01());
        drawerItems.add(MenuRoutes.INSTANCE.getServiceRequestRoute01());
        drawerItems.add(MenuRoutes.INSTANCE.getCityInfoRoute01());
        drawerItems.add(MenuRoutes.INSTANCE.getServiceDirectoryRoute01());
        drawerItems.add(MenuRoutes.INSTANCE.getBillPayRoute01());
        drawerItems.add(MenuRoutes.INSTANCE.getCityNewsRoute02());
        drawerItems.add(MenuRoutes.INSTANCE.getCityWageClaimRoute01());
        drawerItems.add(MenuRoutes.INSTANCE.getAboutRoute01());
        drawerItems.add(MenuRoutes.INSTANCE.getMyAccountRoute01());
        drawerItems.add(MenuRoutes.INSTANCE.getSignInRoute01());

        drawerItems.add(MenuRoutes.INSTANCE.getSettingsRoute01());
    }

    @Override
    public h_2 a(Class<? extends NavigationDrawerFragment> fragmentClass) {
        for (h_2 factory : drawerItems) {
            // Exact class equality, so a subclass of a registered fragment does not match.
            if (factory.a().equals(fragmentClass)) {
                return factory;
            }
        }
        // Null means the fragment class is not a drawer destination.
        return null;
    }

    @Override
    public h_2 b(int pId) {
        for (h_2 factory : drawerItems) {
            if (factory.b() == pId) {
                return factory;
            }
        }
        return null;
    }
}
