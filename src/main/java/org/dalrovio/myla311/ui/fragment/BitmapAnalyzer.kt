package org.dalrovio.myla311.ui.fragment

import android.graphics.Bitmap
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy

/**
 * Hands each analysed camera frame to [listener] as a bitmap (null when the frame can't be
 * converted), then releases the frame.
 */
class BitmapAnalyzer(private val listener: (Bitmap?) -> Unit) : ImageAnalysis.Analyzer {

    override fun analyze(image: ImageProxy) {
        val bitmap = try {
            image.toBitmap()
        } catch (e: Exception) {
            null
        }
        // Closed on both paths and before the listener runs, so a slow listener cannot hold back
        // the next frame.
        image.close()
        listener(bitmap)
    }
}
