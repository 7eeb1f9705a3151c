/*
 * Detects the soft keyboard by how much of the window it covers, and calls FragmentCallbacks only
 * when the shown state changes. attach registers a layout listener on the activity content and
 * release removes it; attach calls release first, so each manager has at most one listener
 * registered.
 */
package lib.support.ui.core;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the activity's content for the soft keyboard being shown or hidden and tells the
 * attached FragmentCallbacks.
 */
public class KeyboardManager {

    private View rootView;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private boolean keyboardShown;

    public void attach(Activity activity, final FragmentCallbacks callbacks) {
        if (activity == null) {
            return;
        }
        release();
        rootView = activity.findViewById(android.R.id.content);
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                rootView.getWindowVisibleDisplayFrame(visible);
                // With a root height of 2000 px and a visible frame 1200 px tall, the 800 px gap
                // exceeds 2000 / 4 = 500, so the keyboard counts as shown.
                int screenHeight = rootView.getRootView().getHeight();
                // A keyboard takes more than a quarter of the screen.
                boolean shown = screenHeight - visible.height() > screenHeight / 4;
                if (shown != keyboardShown) {
                    keyboardShown = shown;
                    callbacks.onScrollToViewRequested(shown);
                }
            }
        };
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void release() {
        if (rootView != null && layoutListener != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        rootView = null;
        layoutListener = null;
    }
}
