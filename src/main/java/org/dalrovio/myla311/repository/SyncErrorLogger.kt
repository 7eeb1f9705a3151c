package org.dalrovio.myla311.repository

import android.util.Log
import com.ralvitia.networklib.network.ApiError

/** Logs failure of top five SR sync. */
internal object SyncErrorLogger : (ApiError) -> Unit {
    /**
     * Logs failure; the error is not used.
     */
    override fun invoke(error: ApiError) {
        Log.d("TAG", "Error: TopFiveSRSync")
    }
}
