package org.dalrovio.myla311.ui.fragment

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.bumptech.glide.r.j.c
import com.bumptech.glide.r.k.b

/**
 * Glide target that writes a copy of the loaded bitmap into slot 0 of the shared array.
 */
class BitmapTarget(private val bitmaps: Array<Bitmap?>) : c<Bitmap>() {

    override fun b(resource: Bitmap, transition: b<in Bitmap>?) {
        // Throws if the array is empty; only index 0 is written.
        bitmaps[0] = Bitmap.createBitmap(resource)
    }

    override fun f(placeholder: Drawable?) {
        // NO OP
    }
}
