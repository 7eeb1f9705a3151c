/*
 * Fetches one page of the user's service requests and normalizes it before returning. A zero
 * output count gives error 8001 before any filtering. Otherwise, records with a null
 * serviceRequestId are removed from the list in the response, and a list left empty also gives
 * 8001. Surviving records have their creation dates reformatted and are then passed to
 * ServiceRequestDao.deleteRequests.
 */
package org.dalrovio.myla311.remotedatasource

import com.LA.MyLA311.R
import com.google.gson.Gson
import com.ralvitia.networklib.network.ApiError
import com.ralvitia.networklib.network.NetworkRequest
import com.ralvitia.networklib.network.Post
import com.ralvitia.networklib.network.execute
import com.ralvitia.networklib.remoteupdate.Message
import java.util.Locale
import org.dalrovio.myla311.config3.BaseUrlSettings
import org.dalrovio.myla311.dao.ServiceRequestDao
import org.dalrovio.myla311.model.DeviceInfo
import org.dalrovio.myla311.model2.ServiceRequest
import org.dalrovio.myla311.request.QueryRequest
import org.dalrovio.myla311.request.ServiceRequestResponseWrapper
import org.dalrovio.myla311.utils.DateFormatter
import org.dalrovio.myla311.utils.ResourceUtils
import org.dalrovio.myla311.utils.StringUtils

class MySRPaginationRemoteDataSource{
    fun getSrPagination(requestWrapper: QueryRequest): ServiceRequestResponseWrapper {
        val baseUrl = BaseUrlSettings.buildUrlWithPath("myla311router/mylasrbe/1/", "")
        DeviceInfo.createDeviceInfo(requestWrapper)
        val response = NetworkRequest.Builder<ServiceRequestResponseWrapper>(Post("QuerySRPaginationShort"))
                .setBaseUrl(baseUrl)
                .body(requestWrapper)
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept-Charset", "UTF-8")
                .build()
                .execute()

        val tmpSRResult = response.myServiceRequestResponse
        if (tmpSRResult != null && tmpSRResult.getNumOutputObjects() == 0) {
            response.apiError = ApiError().apply {
                this.response = Gson().toJson(response)
                this.status = Message().apply {
                    errorCode = 8001
                }
            }
        }else {
            var serviceList = tmpSRResult?.myServiceRequestList?.serviceRequest
            // Filtering changes the list held inside the response itself, so callers get the
            // filtered list.
            if (serviceList != null) removeNullRecords(serviceList)
            if (StringUtils.isEmptyList(serviceList)) {
                response.apiError = ApiError().apply {
                    this.response = Gson().toJson(response)
                    this.status = Message().apply {
                        errorCode = 8001
                    }
                }
            }else {
                val defaultValue = ResourceUtils.getString(R.string.common_not_available)
                // Reformats dates from the 24-hour first pattern to the 12-hour AM/PM second
                // pattern, for example 03/15/2021 14:05:00 to 03/15/2021 02:05 PM. Values that
                // cannot be converted get the not-available string.
                val formatter = DateFormatter("MM/dd/yyyy HH:mm:ss", "MM/dd/yyyy hh:mm a", Locale.US)
                serviceList?.forEach { record ->
                    record.srCreatedDate = formatter.reformatOrDefault(record.srCreatedDate, defaultValue)
                }

                ServiceRequestDao().deleteRequests(serviceList)
            }
        }
        return response
    }

    /**
     * Walks from the end so that removeAt never shifts an index not yet visited. For [a, null,
     * null], indices 2 and then 1 are removed. A forward walk would skip the second null.
     */
    private fun removeNullRecords(list: MutableList<ServiceRequest>) {
        if (!StringUtils.isEmptyList(list)) {
            var i: Int = list.size - 1
            while (i >= 0) {
                if (list[i].serviceRequestId == null) {
                    list.removeAt(i)
                }
                i--
            }
        }
    }
}
