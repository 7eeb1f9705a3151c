/*
 * Logs an ApiError's error code at error level under the tag "Error in CSDList-API".
 */
package org.dalrovio.myla311.ui.fragment

import android.util.Log
import com.ralvitia.networklib.network.ApiError

internal object CsdListErrorHandler : Function1<ApiError, Unit> {

    override fun invoke(error: ApiError) {
        Log.e("Error in CSDList-API", error.status.errorCode.toString())
    }
}
