package app.media;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * What the device offers to the media handlers: a camera, and an app for an intent.
 */
public final class CameraSupport {

    private CameraSupport() {
    }

    /**
     * FEATURE_CAMERA_ANY counts a front, back or external camera, so true does not mean a back
     * camera exists.
     */
    public static boolean hasCamera(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    public static boolean canHandleIntent(Context context, Intent intent) {
        // MATCH_DEFAULT_ONLY keeps only the activities that an implicit startActivity would reach.
        return !context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }
}
