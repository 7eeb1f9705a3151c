/*
 * Contract for putting remote images into ImageViews or loading them as bitmaps, with one
 * placeholder drawable resource.
 */
package org.dalrovio.myla311.imageloader;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImageDisplayer {

    public void setLoadingImage(int resourceId);

    public void displayImage(String imageUrl, ImageView imageView);

    public Bitmap loadBitmap(String imageUrl);

}
