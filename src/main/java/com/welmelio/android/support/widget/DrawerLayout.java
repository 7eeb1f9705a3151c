/*
 * Drawer layout whose back-key release closes every open drawer and reports the key as handled;
 * other keys go to the standard handling.
 */
package com.welmelio.android.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;

/**
 * Drawer layout that closes an open drawer when the back key is released.
 */
public class DrawerLayout extends androidx.drawerlayout.widget.DrawerLayout {
    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // With a drawer open this closes all drawers and returns true; with none open it returns
        // false without calling super, so the back release counts as unhandled here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            final View openDrawer = findOpenDrawer();
            if (openDrawer != null) {
                closeDrawers();
            }
            return openDrawer != null;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Returns the first child, in child order, that is both a drawer and open, or null if none is.
     */
    private View findOpenDrawer() {
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            if (isDrawerView(child) && isDrawerOpen(child)) {
                return child;
            }
        }
        return null;
    }

    /**
     * A child is a drawer when its layout gravity, resolved from start/end to left/right by its
     * layout direction, has a horizontal bit; e.g. START in a left-to-right layout resolves to
     * LEFT and counts, while a content child with no gravity gives 0.
     */
    private boolean isDrawerView(View child) {
        final int absGravity = GravityCompat.getAbsoluteGravity(((LayoutParams) child.getLayoutParams()).gravity,
                ViewCompat.getLayoutDirection(child));
        return (absGravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) != 0;
    }
}
