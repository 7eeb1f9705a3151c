package org.dalrovio.myla311.repository

import android.util.Log
import com.ralvitia.networklib.network.ApiError
import java.util.concurrent.atomic.AtomicReference

/** Handles login user link with device failure — logs and sets logged in flag to false. */
internal class LoginDeviceLinkFailureHandler(
    private val tag: String,
    private val loggedIn: AtomicReference<Boolean?>
) : (ApiError) -> Unit {
    override fun invoke(error: ApiError) {
        Log.d(tag, "Logged in user with device -failed")
        // A false value stops the success path from updating the profile later.
        loggedIn.set(false)
    }
}
