/*
 * Draws elevation as a shadow drawable painted by the parent in a strip just below the app bar.
 * readAttributes loads the drawable and settings and must run before any size, elevation or draw
 * call, since those all use the drawable. attachToAppBar hooks the app bar in one of three ways
 * chosen by appBarViewType: layout changes, scroll offset, or scroll offset with the shadow shown
 * only when the bar is fully scrolled off. Each path ends in updateTopOffset, which moves the
 * strip and requests a redraw, while updateSize supplies its width.
 */
package com.welmelio.android.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import androidx.core.view.ViewCompat;

import com.LA.MyLA311.R;

class PreLollipopElevationHandler implements ElevationHandler {

    /**
     * Id of the app bar view, or -1 until found; a found child without an id also gives -1
     * (View.NO_ID), so nothing is attached.
     */
    private int appBarLayoutId;
    /**
     * 0 tracks app bar layout, 1 tracks scroll offset, 2 tracks scroll offset and toggles the
     * shadow; any other value attaches nothing.
     */
    private int appBarViewType;
    private int appBarElevation;
    private Drawable shadowDrawable;
    private ViewGroup parentView;
    /**
     * The strip's bounds are (0, topOffset, rightOffset, topOffset + appBarElevation): as wide as
     * the parent and as tall as the elevation in pixels.
     */
    private int rightOffset;
    private int topOffset;

    public PreLollipopElevationHandler(final ViewGroup parentView) {
        this.parentView = parentView;
    }

    private int findAppBarId() {
        final int childCount = parentView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parentView.getChildAt(i);
            if (child instanceof AppBarLayout || child instanceof Toolbar) {
                return child.getId();
            }
        }
        return -1;
    }

    /**
     * Only the new width is used; the strip's height comes from the elevation, not from the
     * parent's height.
     */
    @Override
    public void updateSize(final int w, final int h, final int oldw, final int oldh) {
        this.rightOffset = w;
        updateShadowBounds();
    }

    /**
     * Callers pass the app bar's bottom edge; the invalidate is needed because the shadow is
     * painted only during the parent's draw.
     */
    private void updateTopOffset(final int topOffset) {
        this.topOffset = topOffset;
        updateShadowBounds();
        ViewCompat.postInvalidateOnAnimation(parentView);
    }

    /**
     * Keeps the strip under the bar as it scrolls, without changing the elevation; nothing is
     * added if the id is not found.
     */
    private void addOffsetListener(final int id) {
        final AppBarLayout appBarLayout = parentView.findViewById(id);
        if (appBarLayout == null) return;
        appBarLayout.addOnOffsetChangedListener(new ScrollOffsetListener());
    }

    private void addScrollVisibilityListener(final int appBarLayoutId) {
        final AppBarLayout appBarLayout = parentView.findViewById(appBarLayoutId);
        if (appBarLayout == null) return;
        appBarLayout.addOnOffsetChangedListener(new ScrollVisibilityListener());
    }

    /**
     * Reads the app bar's height on every layout pass, so the strip sits right under the bar
     * whenever its size changes.
     */
    private void addLayoutChangeListener(final int id) {
        final View appBarView = parentView.findViewById(id);
        if (appBarView == null) return;
        appBarView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(
                    View view,
                    int left,
                    int top,
                    int right,
                    int bottom,
                    int oldLeft,
                    int oldTop,
                    int oldRight,
                    int oldBottom) {
                updateTopOffset(appBarView.getHeight());
            }
        });
    }

    /**
     * Runs after every change to width, top or elevation and relies on the drawable loaded in
     * readAttributes.
     */
    private void updateShadowBounds() {
        shadowDrawable.setBounds(0, topOffset, rightOffset, topOffset + appBarElevation);
    }

    @Override
    public int getAppBarElevation() {
        return appBarElevation;
    }

    @Override
    public void attachToAppBar() {
        // Falls back to the first AppBarLayout or Toolbar child when no id came from attributes.
        if (appBarLayoutId == -1) {
            appBarLayoutId = findAppBarId();
            if (appBarLayoutId == -1) return;
        }
        switch (appBarViewType) {
            case 0:
                addLayoutChangeListener(appBarLayoutId);
                break;
            case 1:
                addOffsetListener(appBarLayoutId);
                break;
            case 2:
                addScrollVisibilityListener(appBarLayoutId);
                break;
            default:
                break;
        }
    }

    @Override
    public void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // Setting the parent as callback lets the drawable request redraws of it;
        // setWillNotDraw(false) is needed because a ViewGroup skips its own draw by default, which
        // would stop drawShadow from running.
        shadowDrawable =
                androidx.core.content.ContextCompat.getDrawable(context, R.drawable.elevation_shadow);
        shadowDrawable.setCallback(parentView);
        parentView.setWillNotDraw(false);
        TypedArray ta =
                context.obtainStyledAttributes(
                        attrs, R.styleable.ElevationLayout, R.attr.elevationLayoutStyle, R.style.ElevationLayout);
        appBarLayoutId = ta.getResourceId(R.styleable.ElevationLayout_appBarLayout, -1);
        // Defaults to 0, the layout-change mode.
        appBarViewType = ta.getInt(R.styleable.ElevationLayout_appBarViewType, 0);
        appBarElevation =
                ta.getDimensionPixelSize(
                        R.styleable.ElevationLayout_appBarElevation,
                        0);
        ta.recycle();
    }

    /**
     * Takes effect at once: the strip's height follows the new value, and 0 gives empty bounds so
     * no shadow shows.
     */
    @Override
    public void setAppBarElevation(int appBarElevation) {
        this.appBarElevation = appBarElevation;
        updateShadowBounds();
        ViewCompat.postInvalidateOnAnimation(parentView);
    }

    @Override
    public void drawShadow(Canvas canvas) {
        // Paints whatever bounds were last set; before any size arrives the width is 0, so nothing
        // shows.
        shadowDrawable.draw(canvas);
    }

    /**
     * Shows the shadow only while the app bar is fully scrolled off,
     * and keeps it hidden otherwise.
     */
    private class ScrollVisibilityListener implements AppBarLayout.OnOffsetChangedListener {
        /**
         * Starts false to match the zero elevation the constructor sets.
         */
        private boolean visible = false;
        /**
         * Field initializers run before the constructor body, so this captures the configured
         * elevation before the constructor zeroes it; it is the value restored when the bar is
         * fully scrolled off.
         */
        int previousElevation = getAppBarElevation();

        public ScrollVisibilityListener() {
            setAppBarElevation(0);
        }

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // -verticalOffset == totalScrollRange means the app bar is fully scrolled off.
            boolean scrolledToTop = -verticalOffset == appBarLayout.getTotalScrollRange();
            // Elevation changes only on a transition; e.g. with a scroll range of 112, an offset
            // of -112 shows the shadow and -60 hides it again.
            if (!scrolledToTop) {
                if (visible) {
                    visible = false;
                    setAppBarElevation(0);
                }
            } else {
                if (!visible) {
                    visible = true;
                    setAppBarElevation(previousElevation);
                }
            }
            // The top is updated on every offset even while hidden; e.g. height 168 and offset
            // -112 put the strip at 56.
            updateTopOffset(appBarLayout.getHeight() + verticalOffset);
        }
    }

    /**
     * Follows the bar's bottom edge as it scrolls; e.g. height 168 and offset -56 give a top of
     * 112.
     */
    private class ScrollOffsetListener implements AppBarLayout.OnOffsetChangedListener {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            updateTopOffset(appBarLayout.getHeight() + verticalOffset);
        }
    }
}
