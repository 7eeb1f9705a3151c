package org.dalrovio.myla311.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import f.f.a.b.e_2;
import f.f.a.b.j.g_2;

import java.io.File;

/**
 * ImageDisplayer backed by a process-wide loader singleton; options stay null until
 * setLoadingImage is called.
 */
public class UniversalImageDisplayer implements ImageDisplayer {
    private f.f.a.b.c options;

    public static void initialize(Context applicationContext) {
        // The application context is taken so the singleton does not hold an activity.
        e_2.b builder = new e_2.b(applicationContext.getApplicationContext())
                .A(3)
                .u()
                .v(new f.f.a.a.a.c.c())
                .w(20 * 1024 * 1024) // 20 MB
                .x(new HttpImageDownloader(applicationContext)) // HttpClient based downloader
                .z(g_2.LIFO); // last in, first out

        f.f.a.b.d.g().h(builder.t());
    }

    public static File getCacheFile(String imageUrl) {
        // Resolves the file the shared loader would cache this URL under; requires initialize to
        // have run.
        return f.f.a.c.a.a(imageUrl, f.f.a.b.d.g().f());
    }

    @Override
    public void setLoadingImage(int resourceId) {
        // The same resource is used for the loading, empty-URL and failure placeholders, decoded
        // as RGB_565.
        applyOptions(resourceId, Bitmap.Config.RGB_565);
    }

    @Override
    public void displayImage(String imageUrl, ImageView imageView) {
        f.f.a.b.n.b imageAware = new f.f.a.b.n.b(imageView, false);
        f.f.a.b.d.g().c(imageUrl, imageAware, options);
    }

    @Override
    public Bitmap loadBitmap(String imageUrl) {
        return f.f.a.b.d.g().k(imageUrl, options);
    }

    /**
     * Replaces the options for every later display and load on this instance.
     */
    public void applyOptions(int resourceId, Bitmap.Config config) {
        options = new f.f.a.b.c.b()
                .E(resourceId)
                .C(resourceId)
                .D(resourceId)
                .v(true)
                .w(true)
                .y(true)
                .z(0)
                .A(new f.f.a.b.l.b(0, true, true, false))
                .B(f.f.a.b.j.d.EXACTLY)
                .t(config)
                .u();
    }
}
