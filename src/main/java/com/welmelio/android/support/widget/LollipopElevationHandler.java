/*
 * Applies app bar elevation through the platform view elevation on the app bar view, which is
 * either named by an attribute or found among the parent's direct children. readAttributes stores
 * the target id and elevation; attachToAppBar, called after inflation, looks up the view and
 * applies the stored elevation; setAppBarElevation stores a new value and reapplies it. The size
 * and draw callbacks do nothing, since the platform renders the shadow from the elevation value
 * itself.
 */
package com.welmelio.android.support.widget;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import com.LA.MyLA311.R;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class LollipopElevationHandler implements ElevationHandler {
    /**
     * -1 until resolved; a found child without an id also yields -1 (View.NO_ID), in which case
     * attaching is skipped.
     */
    private int appBarLayoutId;
    private int appBarElevation;
    private ViewGroup parentView;
    /**
     * Null until attachToAppBar finds it; while null, elevation changes are only stored.
     */
    private View appBarView;

    public LollipopElevationHandler(final ViewGroup parentView) {
        this.parentView = parentView;
    }

    /**
     * Scans direct children in order and returns the id of the first AppBarLayout or Toolbar, or
     * -1 if there is none.
     */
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

    @Override
    public void updateSize(final int w, final int h, final int oldw, final int oldh) { /* no op */ }

    /**
     * Returning early while unattached lets setAppBarElevation be called before inflation ends;
     * attachAppBarView applies the stored value later.
     */
    private void applyElevation(int elevation) {
        if (appBarView == null) return;
        appBarView.setElevation(elevation);
        // For an AppBarLayout the elevation is also set through a state list animator, which
        // replaces any animator the view already had, so later state changes animate to this
        // value.
        if (appBarView instanceof AppBarLayout) {
            applyStateListAnimator(appBarView, elevation);
        }
    }

    @SuppressLint("PrivateResource")
    private void applyStateListAnimator(View view, int elevation) {
        // Three entries: enabled and lifted, enabled and not lifted (a negative id means the state
        // is absent), and an empty set that matches anything else; the first match wins, and each
        // one animates elevation to the same value.
        StateListAnimator stateListAnimator = new StateListAnimator();
        int enabledAnimatedState;
        int disabledAnimatedState;
        int[] enabledFocusedState = new int[]
                {
                        enabledAnimatedState =
                                android.R.attr.state_enabled,
                        disabledAnimatedState =
                                R.attr.state_lifted
                };
        stateListAnimator.addState(enabledFocusedState,
                ObjectAnimator.ofFloat(view, "elevation", elevation));
        stateListAnimator.addState(new int[] { enabledAnimatedState, -disabledAnimatedState },
                ObjectAnimator.ofFloat(view, "elevation", elevation));
        stateListAnimator.addState(new int[]{},
                ObjectAnimator.ofFloat(view, "elevation", elevation));
        view.setStateListAnimator(stateListAnimator);
    }

    private void attachAppBarView(final int id) {
        // findViewById returns null when the id is not in this subtree, and applyElevation then
        // does nothing.
        appBarView = parentView.findViewById(id);
        applyElevation(appBarElevation);
    }

    @Override
    public int getAppBarElevation() {
        return appBarElevation;
    }

    @Override
    public void attachToAppBar() {
        // Only when no id came from attributes is the first matching child used instead.
        if (appBarLayoutId == -1) {
            appBarLayoutId = findAppBarId();
            if (appBarLayoutId == -1) return;
        }
        attachAppBarView(appBarLayoutId);
    }

    @Override
    public void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // Lookup falls back to the elevationLayoutStyle theme attribute and then the
        // ElevationLayout style; a missing id gives -1 and a missing elevation 0, and recycle
        // comes last because the array is unusable afterwards.
        TypedArray ta =
                context.obtainStyledAttributes(
                        attrs,
                        R.styleable.ElevationLayout,
                        R.attr.elevationLayoutStyle,
                        R.style.ElevationLayout);
        appBarLayoutId = ta.getResourceId(R.styleable.ElevationLayout_appBarLayout, -1);
        appBarElevation =
                ta.getDimensionPixelSize(
                        R.styleable.ElevationLayout_appBarElevation,
                        0);
        ta.recycle();
    }

    @Override
    public void setAppBarElevation(int appBarElevation) {
        this.appBarElevation = appBarElevation;
        applyElevation(appBarElevation);
    }

    @Override
    public void drawShadow(Canvas canvas) { /* no op */}

}
