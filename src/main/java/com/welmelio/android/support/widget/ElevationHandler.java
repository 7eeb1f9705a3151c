/*
 * Contract for elevation handlers: a layout forwards its size changes, draw pass, attribute
 * reading and post-inflation attach, and gets or sets the app bar elevation in pixels.
 */
package com.welmelio.android.support.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public interface ElevationHandler {
    void updateSize(int width, int height, int oldWidth, int oldHeight);

    int getAppBarElevation();

    void attachToAppBar();

    void readAttributes(Context context, AttributeSet attrs, int defStyleAttr);

    void setAppBarElevation(int appBarElevation);

    void drawShadow(Canvas canvas);
}
