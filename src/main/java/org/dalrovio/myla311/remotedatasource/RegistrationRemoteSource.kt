/*
 * Posts a sign-up request as JSON to the Registration path, after adding device info to it.
 * Returns the parsed SignUpResponse without looking inside it.
 */
package org.dalrovio.myla311.remotedatasource

import com.ralvitia.networklib.network.NetworkRequest
import com.ralvitia.networklib.network.Post
import com.ralvitia.networklib.network.execute
import org.dalrovio.myla311.config3.ApiConfig
import org.dalrovio.myla311.model.DeviceInfo
import org.dalrovio.myla311.request.SignUpRequest
import org.dalrovio.myla311.ui.gis.SignUpResponse

class RegistrationRemoteSource {

    fun register(requestWrapper: SignUpRequest): SignUpResponse {
        // Fills in the request's device info before it becomes the body.
        DeviceInfo.createDeviceInfo(requestWrapper)

        val data = NetworkRequest.Builder<SignUpResponse>(Post("myla311router/mylasrbe/1/Registration"))
                .setBaseUrl(ApiConfig.BASE_URL)
                .body(requestWrapper)
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept-Charset", "UTF-8")
                .build()
                .execute()

        return data
    }
}
