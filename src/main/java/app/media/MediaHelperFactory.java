/*
 * Creates media handlers, and saves or restores one in a Bundle under a single fixed key, so that
 * a pending pick can survive recreation of its screen.
 */
package app.media;

import android.os.Bundle;

public final class MediaHelperFactory {
    public static MediaHandler createCameraHelper() {
        MediaHandler mediaHandler = new CameraPhotoHandler();
        return mediaHandler;
    }

    public static MediaHandler createVideoHelper() {
        MediaHandler mediaHandler = new DocumentPickerHandler();
        return mediaHandler;
    }

    public static MediaHandler createGalleryHelper() {
        MediaHandler mediaHandler = new GalleryPhotoHelper();
        return mediaHandler;
    }

    /**
     * Returns null when no bundle is given or nothing was stored under the key.
     */
    public static MediaHandler restoreHelper(Bundle savedInstanceState) {
        MediaHandler mediaHandler = null;

        if (savedInstanceState != null) {
            mediaHandler = (MediaHandler) savedInstanceState.getSerializable("com.welmelio.MediaHelper");
        }

        return mediaHandler;
    }

    /**
     * A null bundle stores nothing; a null handler is still stored under the key.
     */
    public static void saveHelper(Bundle outState, MediaHandler mediaHandler) {
        if (outState != null) {
            outState.putSerializable("com.welmelio.MediaHelper", mediaHandler);
        }
    }
}
