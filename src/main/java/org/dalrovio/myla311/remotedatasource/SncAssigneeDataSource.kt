/*
 * POSTs a RadioRequest, with device info attached, to OVD/getSNCAssignee under a base URL built by
 * BaseUrlSettings, using a 300000L timeout. Parsing is handed to SncAssigneeParser, which
 * deserializes the raw body into an AssigneeResponse through the ServiceRequests helper instead of
 * the default parser.
 */
package org.dalrovio.myla311.remotedatasource

import com.ralvitia.networklib.network.NetworkRequest
import com.ralvitia.networklib.network.Parser
import com.ralvitia.networklib.network.Post
import com.ralvitia.networklib.network.execute
import org.dalrovio.myla311.config3.BaseUrlSettings
import org.dalrovio.myla311.model.DeviceInfo
import org.dalrovio.myla311.request.AssigneeResponse
import org.dalrovio.myla311.request.RadioRequest
import org.dalrovio.myla311.servicerequest.ServiceRequests
import kotlin.reflect.KClass

/**
 * Data source to fetch server data
 */

class SncAssigneeDataSource {

    fun getSncAssignee(requestWrapper:RadioRequest) :AssigneeResponse {
        DeviceInfo.createDeviceInfo(requestWrapper)

        // An empty second argument gives just the service root, and the relative url below is
        // added to it.
        val baseUrl = BaseUrlSettings.buildUrlWithPath("myla311router/mylasrbe/1/", "")
        val url = "OVD/getSNCAssignee"

        val request = NetworkRequest.Builder<AssigneeResponse>(Post(url))
            .setBaseUrl(baseUrl)
            .body(requestWrapper)
            .timeout(300000L)
            .setParser(SncAssigneeParser())
            .addHeader("Content-Type", "application/json")
            .addHeader("Accept-Charset", "UTF-8")
            .build()

        val response:AssigneeResponse = request.execute()

        return response
    }

    class SncAssigneeParser : Parser {
        override fun <T : Any> parse(response: String, kClass: KClass<T>): T {

            // The type is always read as AssigneeResponse, whatever kClass asks for.
            val serviceRequests = ServiceRequests.createDefaultHelper()

            val sncAssigneeResponse = serviceRequests.lookup(
                response,
                AssigneeResponse::class.java
            )


            // This unchecked cast is valid only when T is AssigneeResponse, which is how
            // getSncAssignee uses this parser.
            return sncAssigneeResponse as T
        }


    }
}
