/*
 * Static front for the image loading code: initialization and disk-cache lookup forward to
 * UniversalImageDisplayer, and createDisplayer hands out a new one behind the ImageDisplayer
 * interface.
 */
package org.dalrovio.myla311.imageloader;

import android.content.Context;

import java.io.File;

public final class ImageLoaderUtil {

    public static void initialize(Context applicationContext) {
        UniversalImageDisplayer.initialize(applicationContext);
    }

    public static File getCacheFile(String imageUrl) {
        return UniversalImageDisplayer.getCacheFile(imageUrl);
    }

    public static ImageDisplayer createDisplayer() {
        return new UniversalImageDisplayer();
    }
}
