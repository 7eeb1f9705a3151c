/*
 * Logs an ApiError's error code at error level under the tag "6.Error in CSDList-API".
 */
package org.dalrovio.myla311.ui.fragment

import android.util.Log
import com.ralvitia.networklib.network.ApiError

internal object CsdListError6Handler : Function1<ApiError, Unit> {

    override fun invoke(error: ApiError) {
        Log.e("6.Error in CSDList-API", error.status.errorCode.toString())
    }
}
