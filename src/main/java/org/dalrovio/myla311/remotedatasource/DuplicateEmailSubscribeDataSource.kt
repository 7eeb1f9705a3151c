package org.dalrovio.myla311.remotedatasource

import com.ralvitia.networklib.network.NetworkRequest
import com.ralvitia.networklib.network.Post
import com.ralvitia.networklib.network.execute
import org.dalrovio.myla311.config3.ApiConfig
import org.dalrovio.myla311.model.DeviceInfo
import org.dalrovio.myla311.request.DuplicateSubscribeRequest
import org.dalrovio.myla311.ui.gis.ServiceResponse

class DuplicateEmailSubscribeDataSource
{

	/**
	 * Sends an e-mail subscription request for a duplicate service request
	 * @param requestWrapper is a fully populated [DuplicateSubscribeRequest] object
	 * @return [ServiceResponse] a response containing an error if one was encountered
	 */

	fun subscribe(requestWrapper: DuplicateSubscribeRequest): ServiceResponse
	{

		// Device info is added to the request before the body is built.
		DeviceInfo.createDeviceInfo(requestWrapper)

        val request = NetworkRequest.Builder<ServiceResponse>(Post("myla311router/mylasrbe/1/DuplicateSREmailSubscribe"))
            .setBaseUrl(ApiConfig.BASE_URL)
	        .body(requestWrapper)
	        .timeout(300000L)
	        .addHeader("Content-Type", "application/json").addHeader(
			        "Accept-Charset", "UTF-8")
            .build()

        // The response is passed through as it is, and any error check is left to the caller.
        val response: ServiceResponse = request.execute()

        return response
    }

}
