/*
 * Fetches miscellaneous service-request values by posting an address search request under a router
 * base path. It then rewrites the schedule dates in the reply from year-month-day to
 * month/day/year before returning it.
 */
package org.dalrovio.myla311.remotedatasource

import com.ralvitia.networklib.network.NetworkRequest
import com.ralvitia.networklib.network.Post
import com.ralvitia.networklib.network.executeLoop
import org.dalrovio.myla311.config3.BaseUrlSettings
import org.dalrovio.myla311.model.DeviceInfo
import org.dalrovio.myla311.request.AddressSearchRequest
import org.dalrovio.myla311.request.SchedulingResult
import org.dalrovio.myla311.request.VerificationResponseWrapper
import org.dalrovio.myla311.utils.DateFormatter
import org.dalrovio.myla311.utils.StringUtils
import java.util.Locale

class SrValuesService {

    /**
     * Edits the response's scheduleDates list in place, so it needs a mutable list; a null result,
     * a null schedulingResponse or an empty list leaves everything unchanged.
     */
    private fun formatDates(schedulingResult: SchedulingResult?) {
        if (schedulingResult == null) {
            return
        }

        val schedulingResponse = schedulingResult.schedulingResponse ?: return
        val scheduleDates = schedulingResponse.scheduleDates

        if (StringUtils.isEmptyList(scheduleDates)) {
            return
        }

        // One formatter serves the whole loop, and each entry is rewritten with its original
        // string passed as the default.
        val dateFormatter = DateFormatter("yyyy-MM-dd", "MM/dd/yyyy", Locale.US)
        for (i in scheduleDates.indices) {
            val scheduledDate = scheduleDates[i]
            scheduleDates[i] = dateFormatter.reformatOrDefault(scheduledDate,scheduledDate)
        }
    }

    /**
     * Device info is applied to the request before it is used as the body.
     */
    fun getSrValues(requestWrapper: AddressSearchRequest): VerificationResponseWrapper {
        DeviceInfo.createDeviceInfo(requestWrapper)
        val baseUrl = BaseUrlSettings.buildUrlWithPath("myla311router/mylasrbe/2/", "")
        val request: NetworkRequest<VerificationResponseWrapper> = NetworkRequest.Builder<VerificationResponseWrapper>(Post("BOS/miscellaneousSRValues"))
                .setBaseUrl(baseUrl)
                .body(requestWrapper)
                .timeout(300000)
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept-Charset", "UTF-8")
                .build()

        val verificationResponseWrapper: VerificationResponseWrapper =
            executeLoop(request, VerificationResponseWrapper::class)

        // Runs on the wrapper's scheduling part before returning, so the caller receives the
        // reformatted dates in the same object.
        formatDates(verificationResponseWrapper.schedulingResponseWrapper)

        return verificationResponseWrapper

    }

}
