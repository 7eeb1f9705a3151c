package lib.support.ui.core;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

/**
 * A destination of the navigation drawer: the menu item it checks and the fragment it shows.
 * Travels in intents, so it is Serializable.
 */
public interface NavigationItem extends Serializable {

    /**
     * May be null, as in MenuRoute, so check hasFragment first.
     */
    Class<? extends Fragment> getFragmentClass();

    int getMenuItemId();

    boolean hasFragment();
}
