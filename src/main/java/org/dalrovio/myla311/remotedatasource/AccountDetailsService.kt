/*
 * Fetches account details by posting a street-address request to the accela/accountDetails path
 * under a base URL built from a fixed router prefix, and returns the parsed AccelaAccountResponse
 * unchanged.
 */
package org.dalrovio.myla311.remotedatasource

import com.ralvitia.networklib.network.NetworkRequest
import com.ralvitia.networklib.network.Post
import com.ralvitia.networklib.network.executeLoop
import org.dalrovio.myla311.config3.BaseUrlSettings
import org.dalrovio.myla311.model.DeviceInfo
import org.dalrovio.myla311.request.AccelaAccountResponse
import org.dalrovio.myla311.request.StreetAddressRequest

/**Account Details Service*/
class AccountDetailsService {

    /**Fetch account details*/
    fun getAccountDetails(requestWrapper: StreetAddressRequest): AccelaAccountResponse {
        // Runs on the request before the builder takes it as the body, so whatever it sets is part
        // of what is sent.
        DeviceInfo.createDeviceInfo(requestWrapper)
        val baseUrl = BaseUrlSettings.buildUrlWithPath("myla311router/mylasrbe/1/", "")
        val request: NetworkRequest<AccelaAccountResponse> = NetworkRequest.Builder<AccelaAccountResponse>(Post("accela/accountDetails"))
                .setBaseUrl(baseUrl)
                .body(requestWrapper)
                .timeout(300000)
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept-Charset", "UTF-8")
                .build()

        // executeLoop both sends the request and parses the reply into AccelaAccountResponse; no
        // status check happens here.
        val response: AccelaAccountResponse =
            executeLoop(request, AccelaAccountResponse::class)

        return response
    }
}
