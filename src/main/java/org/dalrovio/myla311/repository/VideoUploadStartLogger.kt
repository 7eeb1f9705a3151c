package org.dalrovio.myla311.repository

import android.util.Log

/** Logs start of video upload. */
internal object VideoUploadStartLogger : () -> Unit {
    /**
     * Writes a debug log under the "VideoAttachment" tag; has no other effect.
     */
    override fun invoke() {
        Log.d("VideoAttachment", "Uploading Video")
    }
}
