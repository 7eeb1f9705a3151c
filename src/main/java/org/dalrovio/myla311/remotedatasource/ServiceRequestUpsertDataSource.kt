/*
 * Posts a service request to the upsert endpoint after temporarily stripping fields from the
 * request object, then restores those fields and classifies the response. A sidewalk request's
 * repair type is parked in preferences under sidewalk_repair_type and set to null. A detailed
 * request has its validated request cleared for good. An inspection request has its permit data
 * and inspection type list held in locals and set to null. Restoration runs right after the call
 * returns, before any response check, so the caller's object is whole again for success and error
 * alike. The response checks then follow the submit data source, yielding 1006, 1009, the existing
 * error code or 8004, or 8008.
 */
package org.dalrovio.myla311.remotedatasource

import com.google.gson.Gson
import com.ralvitia.networklib.network.ApiError
import com.ralvitia.networklib.network.NetworkRequest
import com.ralvitia.networklib.network.Post
import com.ralvitia.networklib.network.execute
import com.ralvitia.networklib.remoteupdate.Message
import org.dalrovio.myla311.config3.ApiConfig
import org.dalrovio.myla311.core.fcm.FcmPreferences
import org.dalrovio.myla311.model.DeviceInfo
import org.dalrovio.myla311.model.PermitNumberData
import org.dalrovio.myla311.request.SrSubmissionResultWrapper
import org.dalrovio.myla311.servicerequest2.InspectionRequest
import org.dalrovio.myla311.servicerequest2.DetailedServiceRequest
import org.dalrovio.myla311.servicerequest2.SidewalkRequest
import org.dalrovio.myla311.ui.request.SubmitMainServiceRequestWrapper
import org.dalrovio.myla311.utils.ResourceUtils
import org.dalrovio.myla311.utils.StringUtils

/**
 *  Sends a request to the upsert endpoint
 *
 *  The request [SubmitMainServiceRequestWrapper] object includes the service-specific object
 *  (e.g a [DetailedServiceRequest] or a [SidewalkRequest] object)
 *  and the deviceInfo.
 *
 *  The returned [SrSubmissionResultWrapper] carries a non null [ApiError] when the request failed
 */
class ServiceRequestUpsertDataSource 
{
	// Holds the sidewalk repair type across the network call. It is only created for
	// SidewalkRequest.
	private var prefManager: FcmPreferences? = null

	fun upsert(requestWrapper: SubmitMainServiceRequestWrapper): SrSubmissionResultWrapper
	{
        var isRepairTypeSet = false
		var repairType: String? = null

        val serviceRequestType = requestWrapper.serviceRequest

        // The inspection branch is reached only when the request is neither a sidewalk nor a
        // detailed request, since the else-if chain stops at the first match.
        val isQualifierSet = serviceRequestType is InspectionRequest

        var inspectionTypeListItems: MutableList<String>? = null
		var qualifier: PermitNumberData? = null

		if (serviceRequestType is SidewalkRequest)
		{
            // A new preference store is assigned on each sidewalk call; for other request types
            // the field keeps whatever an earlier call left there.
            prefManager = FcmPreferences(ResourceUtils.getContext())
            repairType = (requestWrapper.serviceRequest as SidewalkRequest).type.toString()
            prefManager?.putStringPref("sidewalk_repair_type", repairType)
            (requestWrapper.serviceRequest as SidewalkRequest).setType(null)
        } else if (serviceRequestType is DetailedServiceRequest)
		{
            (requestWrapper.serviceRequest as DetailedServiceRequest).setValidatedServiceRequest(null)
            (requestWrapper.serviceRequest as DetailedServiceRequest).setValidatedServiceRequest(null)
            (requestWrapper.serviceRequest as DetailedServiceRequest).setValidatedServiceRequest(null)
        } else if (isQualifierSet)
		{
            // The permit data and type list are copied to locals before being set to null, so the
            // body is sent without them and they can be put back afterwards.
            val inspectionRequest = requestWrapper.serviceRequest as? InspectionRequest
            qualifier = inspectionRequest?.permitNumberData
            val thisRequest = requestWrapper.serviceRequest as? InspectionRequest
            inspectionTypeListItems = thisRequest?.inspectionTypeListItems
            val inspectionRequest1 = requestWrapper.serviceRequest as? InspectionRequest
            inspectionRequest1?.permitNumberData = null
            val oldRequest = requestWrapper.serviceRequest as? InspectionRequest
            oldRequest?.inspectionTypeListItems = null
        }

        DeviceInfo.createDeviceInfo(requestWrapper)

        val request = NetworkRequest.Builder<SrSubmissionResultWrapper>(Post("myla311router/mylasrbe/1/UpsertSR"))
            .setBaseUrl(ApiConfig.BASE_URL)
	        .body(requestWrapper)
	        .addHeader("Content-type", "application/json;charset=UTF-8")
	        .build()

        val response: SrSubmissionResultWrapper = request.execute()

        val s1 = requestWrapper.serviceRequest

        // Restores the parked repair type by enum name, then overwrites the stored preference with
        // an empty string.
        if (s1 is SidewalkRequest) {
            repairType = prefManager?.getStringPref("sidewalk_repair_type")
            isRepairTypeSet = repairType != null
            if (isRepairTypeSet) {
                val repairTypeEnum = SidewalkRequest.RequestType.valueOf(repairType!!)
                (requestWrapper.serviceRequest as SidewalkRequest).setType(repairTypeEnum)
            }
            //clear
            prefManager?.putStringPref("sidewalk_repair_type","")
        }

        // Puts back the inspection fields saved before the call; this runs whether the upsert
        // succeeded or failed.
        if (requestWrapper.serviceRequest is InspectionRequest) {
            val inspectionRequest = requestWrapper.serviceRequest as? InspectionRequest
            inspectionRequest?.permitNumberData = qualifier
            val str2 = requestWrapper.serviceRequest as? InspectionRequest
            str2?.inspectionTypeListItems = inspectionTypeListItems
        }

        // From here the order matters: an empty body wins over status 1009, which wins over an
        // existing error, which wins over the submitted-list check.
        if (response.srSubmissionResponse == null && response.apiError == null) {
            val errorObj: ApiError? = ApiError()
	        errorObj?.response = Gson().toJson(response)

	        if (errorObj != null) {
		        errorObj.status = Message()
                errorObj.status?.errorCode = 1006
            }

            response.apiError = errorObj
            return response
        }

        val statusCode = response.status?.code

        val statusCodeVal = statusCode == 1009

        if (statusCodeVal)
		{
            // The non-null assertion holds because statusCode equalled 1009.
            val errVal = statusCode!!.toInt()
            val errorObj: ApiError? = ApiError()
	        errorObj?.response = Gson().toJson(response)
	        errorObj?.status = Message()
            errorObj?.status?.errorCode = errVal
            response.apiError = errorObj
            return response
        }

        if (response.apiError?.status != null) {

            // Only the error code survives into the new ApiError, with 8004 when the server's
            // status carried none.
            val errVal = response.apiError?.status?.errorCode ?: 8004
            val errorObj: ApiError? = ApiError()
	        errorObj?.response = Gson().toJson(response)

	        if (errorObj != null) {
		        errorObj.status = Message()
                errorObj.status?.errorCode = errVal
            }

            response.apiError = errorObj
            return response
        }

        if (response.srSubmissionResponse != null
            && response.srSubmissionResponse?.submittedServiceRequestList != null
            && !StringUtils.isEmptyList(response.srSubmissionResponse?.submittedServiceRequestList?.submittedServiceRequests)
        ) {
            val submittedRequests = response.srSubmissionResponse?.submittedServiceRequestList?.submittedServiceRequests
            // Only the first submitted request's SR number is checked; a blank one gives 8008, but
            // the response is returned in both cases.
            if (submittedRequests != null && StringUtils.isBlank(submittedRequests[0].srNumber)) {
                val errorObj: ApiError? = ApiError()
                errorObj?.response = Gson().toJson(response)

                errorObj?.status = Message()

                errorObj?.status?.errorCode = 8008

                response.apiError = errorObj
            }
            return response
        }

        // Reached when a payload exists without a non-empty submitted list, and reported as 8008.
        val errorObj: ApiError? = ApiError()
	    errorObj?.response = Gson().toJson(response)

	    errorObj?.status = Message()

	    errorObj?.status?.errorCode = 8008

	    response.apiError = errorObj

        return response
    }
}
