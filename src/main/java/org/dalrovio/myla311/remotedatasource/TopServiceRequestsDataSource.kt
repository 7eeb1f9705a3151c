package org.dalrovio.myla311.remotedatasource

import com.google.gson.Gson
import com.ralvitia.networklib.network.ApiError
import com.ralvitia.networklib.network.NetworkRequest
import com.ralvitia.networklib.network.Post
import com.ralvitia.networklib.network.execute
import com.ralvitia.networklib.remoteupdate.Message
import org.dalrovio.myla311.config3.ApiConfig
import org.dalrovio.myla311.dao.ServiceRequestTypeDao
import org.dalrovio.myla311.dao.TopFiveSrTypeDao
import org.dalrovio.myla311.model2.ServiceRequest2
import org.dalrovio.myla311.model.DeviceInfo
import org.dalrovio.myla311.request.RequestBase
import org.dalrovio.myla311.request.ServiceRequestTypesResponse
import org.dalrovio.myla311.servicerequest.ServiceRequestType
import org.dalrovio.myla311.utils.StringUtils

/**
 *  Fetches the Top Five Service Request types from the Server and saves them as the top five.
 *
 *  The returned [ServiceRequestTypesResponse] carries a non null [ApiError] when no types were returned
 */
class TopServiceRequestsDataSource 
{

	fun fetchTop(): ServiceRequestTypesResponse
	{
		// The body carries only the base request and the device info.
		val requestBase = RequestBase()

		DeviceInfo.createDeviceInfo(requestBase)

        val request = NetworkRequest.Builder<ServiceRequestTypesResponse>(Post("myla311router/mylasrbe/1/GetTopServiceRequests"))
            .setBaseUrl(ApiConfig.BASE_URL)
	        .body(requestBase)
	        .addHeader("Content-Type", "application/json")
	        .addHeader("Accept-Charset", "UTF-8")
            .build()

        val response: ServiceRequestTypesResponse = request.execute()

        val responseData: List<ServiceRequestType>? = response.serviceRequestTypeIds

        // An empty list of type ids is reported as 8001, and the saved top five are left as they
        // were.
        if (StringUtils.isEmptyList(responseData)) {
            val errorObj: ApiError? = ApiError()
	        errorObj?.response = Gson().toJson(response)

            if (errorObj != null) {
	            errorObj.status = Message()
                errorObj.status?.errorCode = 8001
            }

            response.apiError = errorObj

            return response
        }

		// Look up the stored entities for the returned service request types and save them as the top five
		val serviceRequestTypeDao = ServiceRequestTypeDao()
		// Only the types that findByServiceRequestIds returns for these ids are passed to
		// saveTopFive.
		val srTypes: List<ServiceRequest2> = serviceRequestTypeDao.findByServiceRequestIds(responseData)

		val topFiveSrTypesDao = TopFiveSrTypeDao()

		topFiveSrTypesDao.saveTopFive(srTypes)

		return response
	}

}
