/*
 * Runs a duplicate search for a service request and tidies the results before returning them.
 * searchDuplicates stores the request in a field and posts it with DuplicateSearchParser. On
 * status 311 it filters the list in place, turns an empty result into error 8001, reformats each
 * createdDate and sorts the first result's photo list by date. filterSearchResults reads the
 * stored request, so searchDuplicates must set it first.
 */
package org.dalrovio.myla311.remotedatasource

import com.google.gson.Gson
import com.LA.MyLA311.R
import com.ralvitia.networklib.network.ApiError
import com.ralvitia.networklib.network.NetworkRequest
import com.ralvitia.networklib.network.Post
import com.ralvitia.networklib.network.execute
import com.ralvitia.networklib.remoteupdate.Message
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Locale
import org.dalrovio.myla311.config3.BaseUrlSettings
import org.dalrovio.myla311.model.DeviceInfo
import org.dalrovio.myla311.request.DuplicateSearchResponseWrapper
import org.dalrovio.myla311.request.ServiceRequestSearchRequest
import org.dalrovio.myla311.servicerequest.ServiceRequestType
import org.dalrovio.myla311.servicerequest.ServiceRequests
import org.dalrovio.myla311.servicerequest2.ServiceRequest2
import org.dalrovio.myla311.complaints.SrPhotoDetail
import org.dalrovio.myla311.complaints.SrPhotoIdList
import org.dalrovio.myla311.model.photo.FormFieldPresenter
import org.dalrovio.myla311.utils.DateFormatter
import org.dalrovio.myla311.utils.ResourceUtils
import org.dalrovio.myla311.utils.StringUtils

class DuplicateSearchRemoteSource {
    /**
     * Holds the last request passed to searchDuplicates. filterSearchResults reads it when asking
     * for details requirements.
     */
    private var requestWrapper: ServiceRequestSearchRequest? = null

    /**
     * Drops null entries, entries whose type yields no helper or a disabled one, and entries the
     * helper says it is not required for. Non-null helpers are kept in a map per type for the rest
     * of the loop. For a kept entry whose details are required, onDetached is called on its
     * helper.
     */
    private fun filterSearchResults(list: MutableList<ServiceRequest2?>) {
        if (StringUtils.isEmptyList(list)) return

        val helpers = HashMap<ServiceRequestType, FormFieldPresenter<ServiceRequest2>?>()

        // Walk backwards so removing an entry does not shift the ones still to visit
        for (i in list.size - 1 downTo 0) {
            val request = list[i]

            if (request == null) {
                list.removeAt(i)
                continue
            }

            val serviceRequestType = request.serviceRequestType
            var helper = helpers[serviceRequestType]

            if (helper == null) {
                helper = ServiceRequests.createHelper(serviceRequestType)
                helpers[serviceRequestType] = helper
            }

            if (helper == null || !helper.isEnabled) {
                list.removeAt(i)
                continue
            }

            if (!helper.isRequiredFor(request)) {
                list.removeAt(i)
                continue
            }

            val photoField = helper.getDetailsRequirements(requestWrapper?.serviceRequestWrapper).detailsRequired

            if (photoField) {
                helper.onDetached(request)
            }
        }
    }

    /**
     * Sorts the photo ids by createdDate, oldest first, reading the time with the 12-hour "hh"
     * field and no AM/PM marker.
     */
    private fun sortByDate(photoIdList: SrPhotoIdList) {
        val srPhotoIds = photoIdList.srPhotoIds
        val parser = SimpleDateFormat("MM/dd/yyyy hh:mm:ss", Locale.US)
        Collections.sort(srPhotoIds) { f1, f2 -> compareDates(parser, f1, f2) }
    }

    private fun compareDates(parser: SimpleDateFormat, f1: SrPhotoDetail, f2: SrPhotoDetail): Int {
        val date1 = f1.createdDate
        val date2 = f2.createdDate

        return try {
            parser.parse(date1).compareTo(parser.parse(date2))
        } catch (e: ParseException) {
            0
        }
    }

    fun searchDuplicates(requestWrapper: ServiceRequestSearchRequest): DuplicateSearchResponseWrapper {
        DeviceInfo.createDeviceInfo(requestWrapper)

        val baseUrl = BaseUrlSettings.buildUrlWithPath("myla311router/mylasrbe/1/", "")
        this.requestWrapper = requestWrapper

        val data = NetworkRequest.Builder<DuplicateSearchResponseWrapper>(Post("franchise/sr/duplicateSearch"))
                .setBaseUrl(baseUrl)
                .body(requestWrapper)
                .setParser(DuplicateSearchParser())
                .addHeader("Content-Type", "application/json")
                .build()
                .execute()

        val status = data.status

        // Any other status is returned untouched, carrying the error the parser attached.
        if (status != null && status.code == 311) {
            var list = data.duplicateSearchResponse?.duplicateServiceRequestList?.serviceRequests

            if (list != null) {
                filterSearchResults(list)
            }

            // Also reached when the reply had no list at all, or when filtering removed every
            // entry.
            if (StringUtils.isEmptyList(list)) {
                val error = ApiError()
                error.response = Gson().toJson(data)

                val errorStatus = Message()
                errorStatus.errorCode = 8001
                error.status = errorStatus

                data.apiError = error
                return data
            }

            val common_not_available = ResourceUtils.getString(R.string.common_not_available)
            // Converts 24-hour input to 12-hour output with AM/PM, so a time of 13:05:00 becomes
            // 01:05 PM. The not-available text is passed to reformatOrDefault as its default.
            val formatter = DateFormatter(
                    "MM/dd/yyyy HH:mm:ss",
                    "MM/dd/yyyy hh:mm a",
                    Locale.US
            )

            list?.forEach { serviceRequest: ServiceRequest2 ->
                serviceRequest.createdDate = formatter.reformatOrDefault(serviceRequest.createdDate, common_not_available)
            }

            // Only the first remaining request's photo list is sorted.
            val photoIdList = list?.get(0)?.srPhotoIdList

            if (photoIdList != null) {
                sortByDate(photoIdList)
            }
        }

        return data
    }
}
