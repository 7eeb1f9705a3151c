/*
 * Toolbar navigation modes, each tied to a theme attribute that selects its icon.
 */
package com.welmelio.android.support.app;

import lib.support.ui.core.NavigationMode;
import com.LA.MyLA311.R;

/**
 * An enum that defines different types of
 * navigation icons
 */
public enum NavigationIcon implements NavigationMode {
    NAVIGATION_DRAWER(R.attr.navigationDrawerIcon),
    NAVIGATION_BACK(R.attr.navigationBackIcon),
    NAVIGATION_CLOSE(R.attr.navigationCloseIcon),
    NAVIGATION_HOME(R.attr.navigationHomeIcon),
    NAVIGATION_NONE(R.attr.navigationNoneIcon);
    /**
     * Holds an attribute id (R.attr), not a drawable id; it must be resolved against a theme to
     * get the icon.
     */
    private int drawableAttr;

    NavigationIcon(int drawableAttr) {
        this.drawableAttr = drawableAttr;
    }

    public int getDrawableAttr() {
        return drawableAttr;
    }
}
