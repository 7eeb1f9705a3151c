/*
 * GETs the TopCityServiceRequests endpoint under ApiConfig.baseUrl with JSON headers and no body
 * or device info. It returns the parsed StringListResponse directly.
 */
package org.dalrovio.myla311.remotedatasource

import com.ralvitia.networklib.network.Get
import com.ralvitia.networklib.network.NetworkRequest
import com.ralvitia.networklib.network.execute
import org.dalrovio.myla311.config3.ApiConfig
import org.dalrovio.myla311.request.StringListResponse

class TopCityServiceDataSource {
    fun fetchTopCityServices(): StringListResponse {
        val url = "myla311router/mylasrbe/1/TopCityServiceRequests"

        val request = NetworkRequest.Builder<StringListResponse>(Get(url))
            .setBaseUrl(ApiConfig.baseUrl)
            .addHeader("Content-Type", "application/json")
            .addHeader("Accept-Charset", "UTF-8")
            .build()

        return request.execute()
    }
}
