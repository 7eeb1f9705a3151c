/*
 * Linear layout that hands app bar elevation to a handler chosen by platform version. The
 * constructor creates the handler and reads attributes, onFinishInflate attaches it once children
 * exist, onSizeChanged passes the new size, and draw lets it paint after the layout's own content.
 */
package com.welmelio.android.support.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class LinearLayout extends android.widget.LinearLayout {
    private ElevationHandler appBarElevation;

    public LinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reading attributes right after creation gives the pre-Lollipop handler its shadow
        // drawable before any size or draw callback can use it.
        appBarElevation = ElevationHandlerFactory.create(this);
        appBarElevation.readAttributes(context, attrs, defStyleAttr);
    }

    @Override
    public void draw(Canvas canvas) {
        // The shadow is drawn after super so it lies over the children.
        super.draw(canvas);
        appBarElevation.drawShadow(canvas);
    }

    public int getAppBarElevation() {
        return appBarElevation.getAppBarElevation();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Attach here because the app bar child is present only after inflation.
        appBarElevation.attachToAppBar();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        appBarElevation.updateSize(w, h, oldw, oldh);
    }

    public void setAppBarElevation(int appBarElevation) {
        this.appBarElevation.setAppBarElevation(appBarElevation);
    }
}
