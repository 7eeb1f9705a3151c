/*
 * Chooses the elevation handler for a parent view: the platform-elevation handler when
 * VersionCheck.isLollipopOrLater is true, otherwise the shadow-drawing one.
 */
package com.welmelio.android.support.widget;

import android.view.ViewGroup;

public final class ElevationHandlerFactory {

    public static ElevationHandler create(final ViewGroup parentView) {
        if (f.d.a.b.util.VersionCheck.isLollipopOrLater) {
            return new LollipopElevationHandler(parentView);
        }
        return new PreLollipopElevationHandler(parentView);
    }
}
