package org.dalrovio.myla311.repository

import android.util.Log

/** Logs start of top five SR sync. */
internal object SyncStartLogger : () -> Unit {
    override fun invoke() {
        // Writes a debug log; has no other effect.
        Log.d("TAG", "Starting TopFiveSRSync")
    }
}
