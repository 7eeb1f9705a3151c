/*
 * Queries a franchise service request over HTTP POST and returns the parsed SrLookupResponse, with
 * any failure attached as an ApiError rather than thrown. fetchFranchiseSrDetails builds the
 * request with FranchiseSrParser as its parser and runs it through executeLoop. It then inspects a
 * response whose status code is 311: zero output objects or an empty service request list get
 * error code 8001, otherwise the first request's photos are put in created-date order through
 * sortByDate and compareByDate. The parser itself turns any other status into an ApiError carrying
 * that code.
 */
package org.dalrovio.myla311.remotedatasource

import com.google.gson.Gson
import com.ralvitia.networklib.network.ApiError
import com.ralvitia.networklib.network.NetworkRequest
import com.ralvitia.networklib.network.Parser
import com.ralvitia.networklib.network.Post
import com.ralvitia.networklib.remoteupdate.Message
import com.ralvitia.networklib.network.executeLoop

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Locale

import kotlin.reflect.KClass

import org.dalrovio.myla311.config3.BaseUrlSettings
import org.dalrovio.myla311.complaints.SrPhotoDetail
import org.dalrovio.myla311.complaints.SrPhotoIdList
import org.dalrovio.myla311.model.DeviceInfo
import org.dalrovio.myla311.request.ServiceRequestDataRequest
import org.dalrovio.myla311.request.SrLookupResponse
import org.dalrovio.myla311.servicerequest.ServiceRequests
import org.dalrovio.myla311.utils.StringUtils

class FranchiseSrDetailsSource {
    /**
     * Fetches the franchise Service Request details for the service request in [requestWrapper].
     *
     * The photos of the first Service Request found are sorted by their created date.
     */
    fun fetchFranchiseSrDetails(requestWrapper: ServiceRequestDataRequest): SrLookupResponse{
        DeviceInfo.createDeviceInfo(requestWrapper)
        val url = BaseUrlSettings.buildUrlWithPath("myla311router/mylasrbe/1/", "")
        val request: NetworkRequest<SrLookupResponse> =
            NetworkRequest.Builder<SrLookupResponse>(Post("franchise/sr/queryDeatils"))
                .setBaseUrl(url)
                .setParser(FranchiseSrParser())
                .body(requestWrapper)
                .timeout(1000 * 60 * 5.toLong()) /*5 min*/
                .addHeader("Content-Type", "application/json")
                .build()

        val response = executeLoop(request, SrLookupResponse::class) as SrLookupResponse

        // Only a 311 status is checked further; any other response is returned as it came from
        // executeLoop.
        if (response.status?.code == 311) {
            if (response.response?.numOutputObjects == 0) {
                /*Service request number not found*/
                val apiError = ApiError().also {
                    // The whole response is serialised to JSON and kept on the error along with
                    // code 8001.
                    it.response = Gson().toJson(response)
                    it.status = Message().also {status ->
                        status.errorCode = 8001; }
                }
                response.apiError = apiError
            } else {
                val list = response.response?.franchiseRequestDetailsList?.serviceRequestList
                // Both the zero-count case above and a null or empty list here end with the same
                // 8001 error.
                if (StringUtils.isEmptyList(list)) {
                    val apiError = ApiError().also {
                        it.response = Gson().toJson(response)
                        it.status = Message().also { status -> status.errorCode = 8001 }
                    }
                    response.apiError = apiError
                } else {
                    // Only the first service request's photo list is sorted, in place, so the
                    // returned response carries the new order.
                    list?.get(0)?.let {srDetails->
                        srDetails.srPhotoIdList?.let { photoList -> sortByDate(photoList) }
                    }
                } /*Normal case sr found*/

            }
        }

        return response
    }

    private fun sortByDate(photoList: SrPhotoIdList) {
        val srPhotoDetails = photoList.srPhotoIds
        // Dates are read in the US locale in a form such as 03/15/2021 10:05:00, and one formatter
        // serves the whole sort.
        val sdf = SimpleDateFormat("MM/dd/yyyy hh:mm:ss", Locale.US)
        Collections.sort(
            srPhotoDetails
        ) { o1: SrPhotoDetail, o2: SrPhotoDetail ->
            compareByDate(
                sdf,
                o1,
                o2
            )
        }
    }

    private fun compareByDate(
        sdf: SimpleDateFormat,
        o1: SrPhotoDetail,
        o2: SrPhotoDetail
    ): Int {
        // If either date throws ParseException, the pair compares as equal, returning 0.
        return try {
            val date1 = sdf.parse(o1.createdDate)
            val date2 = sdf.parse(o2.createdDate)
            date1.compareTo(date2)
        } catch (e: ParseException) {
            0
        }
    }


    internal class FranchiseSrParser : Parser {
        override fun <T : Any> parse(response: String, kClass: KClass<T>): T {
            val srLookupResponse = ServiceRequests.createDefaultHelper().lookup(
                response,
                SrLookupResponse::class.java
            ) as SrLookupResponse?

            /* Any status other than 311 is turned into an ApiError, defaulting to error code 8004 */
            return (if (srLookupResponse?.status?.code == 311) srLookupResponse else {
                val apiError = ApiError()
                apiError.status = Message().also {
                    // A non-311 status keeps its own code, so 500 becomes errorCode 500; only a
                    // missing status or response falls back to 8004, and a null message becomes
                    // the text null through toString.
                    it.errorCode = srLookupResponse?.status?.code ?: 8004
                    it.message = srLookupResponse?.status?.message.toString() }
                srLookupResponse!!.apiError = apiError
                srLookupResponse
            }
                    ) as T
        }
    }
}
