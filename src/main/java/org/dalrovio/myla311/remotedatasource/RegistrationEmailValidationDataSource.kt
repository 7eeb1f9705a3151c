package org.dalrovio.myla311.remotedatasource

import com.ralvitia.networklib.network.NetworkRequest
import com.ralvitia.networklib.network.Post
import com.ralvitia.networklib.network.execute
import org.dalrovio.myla311.config3.ApiConfig
import org.dalrovio.myla311.model.DeviceInfo
import org.dalrovio.myla311.request.UserEmailRequest
import org.dalrovio.myla311.ui.gis.ServiceResponse

class RegistrationEmailValidationDataSource
{

	/**
	 * Sends a registration e-mail validation request
	 * @param requestWrapper is a fully populated [UserEmailRequest] object
	 * @return [ServiceResponse] a response containing an error if one was encountered
	 */

	fun validate(requestWrapper: UserEmailRequest): ServiceResponse
	{

		// Device info is added to the request before the body is built.
		DeviceInfo.createDeviceInfo(requestWrapper)

        val request = NetworkRequest.Builder<ServiceResponse>(Post("myla311router/mylasrbe/1/RegistrationEmailValidation"))
            .setBaseUrl(ApiConfig.BASE_URL)
	        .body(requestWrapper)
	        .addHeader("Content-Type", "application/json").addHeader(
	        "Accept-Charset", "UTF-8")
            .build()

        // Unlike submit and upsert, no error object is created here. The caller reads the raw
        // ServiceResponse.
        val response: ServiceResponse = request.execute()

        return response
    }

}
