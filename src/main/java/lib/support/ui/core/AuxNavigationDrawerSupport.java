package lib.support.ui.core;

import android.app.Activity;

/**
 * A host activity that opens navigation items in other drawer activities.
 */
public interface AuxNavigationDrawerSupport {

    /**
     * Opens activityClass for navigationItem in place of the current screen.
     */
    void navigateToActivity(Class<? extends Activity> activityClass, NavigationItem navigationItem);

    void startActivityDelayed(Class<? extends Activity> activityClass, NavigationItem navigationItem);
}
