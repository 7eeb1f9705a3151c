/*
 * Queries the details of a service request and post-processes a successful reply. SrDetailsParser
 * passes responses with status 311 through unchanged and attaches an ApiError to any other. After
 * a 311 reply, a zero output count or an empty list becomes error 8001. Otherwise, only the first
 * request in the list is handed to helpers created for its type and has its photo list sorted by
 * creation date in place.
 */
package org.dalrovio.myla311.remotedatasource

import com.google.gson.Gson
import com.ralvitia.networklib.network.ApiError
import com.ralvitia.networklib.network.NetworkRequest
import com.ralvitia.networklib.network.Parser
import com.ralvitia.networklib.network.Post
import com.ralvitia.networklib.network.execute
import com.ralvitia.networklib.remoteupdate.Message
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.reflect.KClass
import org.dalrovio.myla311.config3.BaseUrlSettings
import org.dalrovio.myla311.model.DeviceInfo
import org.dalrovio.myla311.request.ServiceRequestPayloadRequest
import org.dalrovio.myla311.request.ServiceRequestResponseHolder
import org.dalrovio.myla311.servicerequest.ServiceRequests
import org.dalrovio.myla311.servicerequest2.ServiceRequest2
import org.dalrovio.myla311.model.photo.FormFieldPresenter
import org.dalrovio.myla311.complaints.SrPhotoDetail
import org.dalrovio.myla311.complaints.SrPhotoIdList
import org.dalrovio.myla311.utils.StringUtils

class MySRDetailsRemoteDataSource {

    fun getSrDetails(requestWrapper:ServiceRequestPayloadRequest):ServiceRequestResponseHolder {
        DeviceInfo.createDeviceInfo(requestWrapper)

        val baseUrl = BaseUrlSettings.buildUrlWithPath("myla311router/mylasrbe/1/", "")

        val response = NetworkRequest.Builder<ServiceRequestResponseHolder>(Post("QuerySR"))
                .setBaseUrl(baseUrl)
                .setParser(SrDetailsParser())
                .body(requestWrapper)
                .timeout(300000L)
                .addHeader("Content-Type", "application/json")
                .build()
                .execute()

        // 311 is the backend's success status code
        if (response.status?.code == 311) {
            val srResult = response.response
            val srList = srResult?.requestDetailsList?.serviceRequestList
            // A zero numOutputObjects is checked before the list itself. Both empty cases give the
            // same 8001 error.
            if (srResult != null && srResult.numOutputObjects == 0) {
                response.apiError = ApiError().apply {
                    this.response = Gson().toJson(response)
                    this.status = Message().apply {
                        errorCode = 8001
                    }
                }
            }else if (StringUtils.isEmptyList(srList)) {
                response.apiError = ApiError().apply {
                    this.response = Gson().toJson(response)
                    this.status = Message().apply {
                        errorCode = 8001
                    }
                }
            }else {
                // saveSrRecord, storeIfMissing and the photo sort each act only on the first
                // element of srList.
                srList?.let {
                    saveSrRecord(it)
                }

                srList?.let {
                    storeIfMissing(it)
                }

                srList?.let {
                    val photoIdList = it[0]?.srPhotoIdList
                    photoIdList?.let {
                        sortByDate(it)
                    }
                }
            }

        }

        return response
    }

    /**
     * sortWith reorders the mutable srPhotoIds list in place, so the caller sees the sorted order
     * through the returned response. One formatter is shared by every comparison.
     */
    private fun sortByDate(photoIdList: SrPhotoIdList) {
        val list = photoIdList.srPhotoIds
        val inputFormatter = SimpleDateFormat("MM/dd/yyyy hh:mm:ss", Locale.US)
        list.sortWith(Comparator { f1, f2 ->
            compareByDate(inputFormatter, f1, f2)
        })
    }

    /**
     * Compares by parsed createdDate. If either date fails to parse, the pair counts as equal (0)
     * and keeps its relative position.
     */
    private fun compareByDate(info: SimpleDateFormat, f1:SrPhotoDetail, f2:SrPhotoDetail):Int {
        val d1 = f1.createdDate
        val d2 = f2.createdDate
        return try {
            info.parse(d1).compareTo(info.parse(d2))
        }catch (e: ParseException) {
            0
        }
    }

    /**
     * Looks up the holder through the default helper rather than the library's own
     * deserialization. Code 311 returns the holder as is. Any other status attaches an ApiError
     * whose code is the status code, or 8004 when there is no status, and whose message is the
     * status message as text, which is "null" when absent.
     */
    class SrDetailsParser:Parser {
        override fun <T:Any> parse(response: String, kClass : KClass<T>):T {
            val tResponse = ServiceRequests.createDefaultHelper().lookup(response, ServiceRequestResponseHolder::class.java) as ServiceRequestResponseHolder?
            val status = tResponse?.status
            if (status != null && status.code == 311) {
                @Suppress("UNCHECKED_CAST")
                return tResponse as T
            }else {
                return ApiError().run {
                    this.status = Message().apply {
                        errorCode = status?.code ?: 8004
                        message = status?.message.toString()
                    }
                    tResponse?.apiError = this@run
                    tResponse as T
                }
            }
        }
    }

    private fun saveSrRecord(list: List<ServiceRequest2>) {
        val de = list[0]
        // Picks the helper from the first request's serviceRequestType and passes that request to
        // onAttached.
        val helper = ServiceRequests.createHelper<ServiceRequest2, FormFieldPresenter<ServiceRequest2>>(de.serviceRequestType)
        helper.onAttached(de)
    }

    private fun storeIfMissing(list: List<ServiceRequest2>) {
        val one = list[0]
        val helper = ServiceRequests.createHelper<ServiceRequest2, FormFieldPresenter<ServiceRequest2>>(one.serviceRequestType)
        // onDetached runs only when the type's helper reports that details are required, queried
        // with a null argument.
        if (helper.getDetailsRequirements(null).getDetailsRequired()) {
            helper.onDetached(one)
        }
    }
}
