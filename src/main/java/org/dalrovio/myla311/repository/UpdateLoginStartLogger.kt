package org.dalrovio.myla311.repository

import android.util.Log

/** Logs start of update last login. */
internal object UpdateLoginStartLogger : () -> Unit {
    override fun invoke() {
        // Writes a debug log; has no other effect.
        Log.d("TAG", "StartingUpdateLastLogin")
    }
}
