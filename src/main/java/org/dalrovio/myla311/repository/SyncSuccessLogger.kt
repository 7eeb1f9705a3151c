package org.dalrovio.myla311.repository

import android.util.Log
import org.dalrovio.myla311.request.ServiceRequestTypesResponse

/** Logs success of top five SR sync. */
internal object SyncSuccessLogger : (ServiceRequestTypesResponse) -> Unit {
    /**
     * Logs success; the response is not used.
     */
    override fun invoke(
        response: ServiceRequestTypesResponse
    ) {
        Log.d("TAG", "Success: TopFiveSRSync")
    }
}
