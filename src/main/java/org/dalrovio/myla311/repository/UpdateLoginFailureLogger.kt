package org.dalrovio.myla311.repository

import android.util.Log
import com.ralvitia.networklib.network.ApiError

/** Logs failure of update last login. */
internal object UpdateLoginFailureLogger : (ApiError) -> Unit {
    /**
     * Logs only; the error is ignored.
     */
    override fun invoke(error: ApiError) {
        Log.d("TAG", "OnFailure: UpdateLastLogin")
    }
}
