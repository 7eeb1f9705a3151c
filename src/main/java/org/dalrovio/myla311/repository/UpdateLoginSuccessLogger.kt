/*
 * Success callback that writes one fixed debug line under the tag TAG and ignores the response.
 */
package org.dalrovio.myla311.repository

import android.util.Log
import org.dalrovio.myla311.ui.gis.ServiceResponse

/** Logs success of update last login. */
internal object UpdateLoginSuccessLogger : (ServiceResponse) -> Unit {
    override fun invoke(response: ServiceResponse) {
        Log.d("TAG", "OnSuccess:- UpdateLastLogin")
    }
}
