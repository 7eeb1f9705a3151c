/*
 * Error callback that writes one fixed debug line under the given tag and never reads the error.
 */
package org.dalrovio.myla311.repository

import android.util.Log
import com.ralvitia.networklib.network.ApiError

/** Handles device link failure — logs only. */
internal class FcmLinkFailureHandler(private val tag: String) : (ApiError) -> Unit {
    override fun invoke(error: ApiError) {
        Log.d(tag, "Device link with fcm id - failure")
    }
}
