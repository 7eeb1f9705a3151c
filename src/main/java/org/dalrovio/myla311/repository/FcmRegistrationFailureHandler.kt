package org.dalrovio.myla311.repository

import android.util.Log
import com.ralvitia.networklib.network.ApiError
import java.util.concurrent.atomic.AtomicReference

/** Handles device registration check failure — logs and sets registered flag to false. */
internal class FcmRegistrationFailureHandler(
    private val tag: String,
    private val registered: AtomicReference<Boolean?>
) : (ApiError) -> Unit {
    /**
     * Any error is treated as not registered, whatever its cause.
     */
    override fun invoke(error: ApiError) {
        Log.d(tag, "User not registered with FCM")
        registered.set(false)
    }
}
