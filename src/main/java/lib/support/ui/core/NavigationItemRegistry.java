package lib.support.ui.core;

import androidx.fragment.app.Fragment;

/**
 * Looks up the drawer's navigation items by fragment class or by menu item id; null when none
 * matches.
 */
public interface NavigationItemRegistry {

    NavigationItem findByFragmentClass(Class<? extends Fragment> fragmentClass);

    /**
     * Callers handle null: an id that is not in the drawer matches nothing.
     */
    NavigationItem findByMenuItemId(int menuItemId);
}
