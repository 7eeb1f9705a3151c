package lib.support.ui.core;

import androidx.fragment.app.Fragment;

/**
 * A navigation item pairing a menu item id with the fragment class it shows. Two routes are equal
 * when both parts are, so a route read back from an intent matches the declared one.
 */
public class MenuRoute implements NavigationItem {

    private final int menuItemId;
    private final Class<? extends Fragment> fragmentClass;

    public MenuRoute(int menuItemId, Class<? extends Fragment> fragmentClass) {
        this.menuItemId = menuItemId;
        this.fragmentClass = fragmentClass;
    }

    @Override
    public Class<? extends Fragment> getFragmentClass() {
        return fragmentClass;
    }

    @Override
    public int getMenuItemId() {
        return menuItemId;
    }

    @Override
    public boolean hasFragment() {
        return fragmentClass != null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof rather than getClass, so a subclass of MenuRoute with the same id and
        // class is equal too.
        if (!(o instanceof MenuRoute)) return false;
        MenuRoute other = (MenuRoute) o;
        return menuItemId == other.menuItemId
                && (fragmentClass == null ? other.fragmentClass == null
                : fragmentClass.equals(other.fragmentClass));
    }

    @Override
    public int hashCode() {
        // Agrees with equals: the same id and class give the same hash. A null class adds 0, so
        // such a route hashes by its id alone.
        return 31 * menuItemId + (fragmentClass == null ? 0 : fragmentClass.hashCode());
    }
}
