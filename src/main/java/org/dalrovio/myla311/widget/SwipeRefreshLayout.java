/*
 * A pull-to-refresh layout with the app's progress colours. It can take a callback that replaces
 * the default check of whether the content can still scroll up, which decides if a pull starts a
 * refresh.
 */
package org.dalrovio.myla311.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.LA.MyLA311.R;

public class SwipeRefreshLayout extends androidx.swiperefreshlayout.widget.SwipeRefreshLayout {
    private CanChildScrollUpCallback childScrollUpCallback;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Skips the colour resources in the layout editor preview.
        if (isInEditMode()) {
            return;
        }

        setProgressBackgroundColorSchemeResource(R.color.swipe_refresh_background_color);
        setColorSchemeResources(R.color.swipe_refresh_color_1, R.color.swipe_refresh_color_2,
                R.color.swipe_refresh_color_3, R.color.swipe_refresh_color_4);
    }

    @Override
    public boolean canChildScrollUp() {
        // When set, the callback alone decides. Returning false lets a downward pull start the
        // refresh.
        if (childScrollUpCallback != null) {
            return childScrollUpCallback.canScrollUp();
        }
        return super.canChildScrollUp();
    }

    public void setCanChildScrollUpCallback(CanChildScrollUpCallback childScrollUpCallback) {
        this.childScrollUpCallback = childScrollUpCallback;
    }

    public interface CanChildScrollUpCallback {
        boolean canScrollUp();
    }
}
