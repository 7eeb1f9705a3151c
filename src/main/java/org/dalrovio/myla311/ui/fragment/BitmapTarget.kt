/*
 * Glide target that puts each loaded bitmap in slot 0 of a caller-owned array, where the caller
 * reads it; clearing the load leaves the slot as it is.
 */
package org.dalrovio.myla311.ui.fragment

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class BitmapTarget(private val bitmaps: Array<Bitmap?>) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // Stores the bitmap that Bitmap.createBitmap returns for the resource. A zero-length array
        // makes this throw.
        bitmaps[0] = Bitmap.createBitmap(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        // NO OP
    }
}
