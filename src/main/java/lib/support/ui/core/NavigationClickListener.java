package lib.support.ui.core;

import android.view.View;

/**
 * Receives clicks on the toolbar's navigation buttons with the mode that was set.
 */
public interface NavigationClickListener {

    /**
     * @return true if the click was handled
     */
    boolean onNavigationClick(View v, NavigationMode navigationMode);
}
