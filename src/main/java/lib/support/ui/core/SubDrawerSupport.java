package lib.support.ui.core;

import android.view.View;

/**
 * A screen with a sub-drawer: views are inflated into its container, added or removed, and the
 * drawer is opened, closed, locked and unlocked.
 */
public interface SubDrawerSupport {

    /**
     * The id is a layout resource for the sub-drawer's content.
     */
    View inflateSubDrawerView(int resId);

    void addSubDrawerView(View view);

    void removeSubDrawerView(View view);

    void openSubDrawer();

    void closeSubDrawer();

    void lockSubDrawer();

    void unlockSubDrawer();
}
