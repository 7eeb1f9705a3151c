/*
 * Implements ImageDisplayer on the Universal Image Loader singleton. initialize configures that
 * singleton once for the app and must run before any other call here, since every method reaches
 * the loader through ImageLoader.getInstance(). Each instance keeps its own display options, built
 * by setLoadingImage or applyOptions and then used by displayImage and loadBitmap.
 */
package org.dalrovio.myla311.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;

public class UniversalImageDisplayer implements ImageDisplayer {
    private com.nostra13.universalimageloader.core.DisplayImageOptions options;

    public static void initialize(Context applicationContext) {
        // Disk cache files are named by the MD5 of the URL and capped at 20 MB, only one decoded
        // size of each image is kept in memory, and LIFO serves the most recently requested image
        // first.
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(applicationContext.getApplicationContext())
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
                .diskCacheSize(20 * 1024 * 1024) // 20 MB
                .imageDownloader(new HttpImageDownloader(applicationContext)) // HttpClient based downloader
                .tasksProcessingOrder(QueueProcessingType.LIFO); // last in, first out

        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(builder.build());
    }

    public static File getCacheFile(String imageUrl) {
        // Looks the URL up in the disk cache configured in initialize, where the file name comes
        // from the MD5 generator.
        return com.nostra13.universalimageloader.utils.DiskCacheUtils.findInCache(imageUrl, com.nostra13.universalimageloader.core.ImageLoader.getInstance().getDiskCache());
    }

    @Override
    public void setLoadingImage(int resourceId) {
        // RGB_565 stores 2 bytes per pixel instead of 4 and has no alpha, halving bitmap memory.
        applyOptions(resourceId, Bitmap.Config.RGB_565);
    }

    @Override
    public void displayImage(String imageUrl, ImageView imageView) {
        com.nostra13.universalimageloader.core.imageaware.ImageViewAware imageAware = new com.nostra13.universalimageloader.core.imageaware.ImageViewAware(imageView, false);
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imageUrl, imageAware, options);
    }

    @Override
    public Bitmap loadBitmap(String imageUrl) {
        // Blocks the calling thread until the image is decoded; while options is still null the
        // loader uses its own defaults.
        return com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImageSync(imageUrl, options);
    }

    /**
     * The same resource is shown while loading, for an empty URI and after a failure. The fade
     * displayer has zero duration and is enabled for network and disk loads but not memory hits,
     * so images simply appear.
     */
    public void applyOptions(int resourceId, Bitmap.Config config) {
        options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .showImageOnLoading(resourceId)
                .showImageForEmptyUri(resourceId)
                .showImageOnFail(resourceId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .delayBeforeLoading(0)
                .displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(0, true, true, false))
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
                .bitmapConfig(config)
                .build();
    }
}
