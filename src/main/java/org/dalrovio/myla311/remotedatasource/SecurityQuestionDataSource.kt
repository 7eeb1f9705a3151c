/*
 * POSTs JSON to two securityQuestion endpoints under ApiConfig.baseUrl and returns the parsed
 * result directly. One fetches the questions for a user-name request, and the other sends a
 * SecurityQuestionInput to the update path. The two requests differ only in path, body and
 * response type. Unlike the other data sources here, neither attaches DeviceInfo.
 */
package org.dalrovio.myla311.remotedatasource

import com.ralvitia.networklib.network.NetworkRequest
import com.ralvitia.networklib.network.Post
import com.ralvitia.networklib.network.execute
import org.dalrovio.myla311.config3.ApiConfig
import org.dalrovio.myla311.request.SecurityQuestionInput
import org.dalrovio.myla311.request.UserNameRequest
import org.dalrovio.myla311.ui.gis.SecurityQuestionsResponse
import org.dalrovio.myla311.ui.gis.ServiceResponse

class SecurityQuestionDataSource {
    /**
     * The request wrapper is sent unchanged as the JSON body of the get call.
     */
    fun getSecurityQuestion(requestWrapper: UserNameRequest): SecurityQuestionsResponse {

        val url = "myla311router/mylasrbe/1/securityQuestion/get"

        val request = NetworkRequest.Builder<SecurityQuestionsResponse>(Post(url))
            .setBaseUrl(ApiConfig.baseUrl)
            .body(requestWrapper)
            .addHeader("Content-Type", "application/json")
            .addHeader("Accept-Charset", "UTF-8")
            .build()

        val result = request.execute()

        return result
    }

    /**
     * The update result comes back as a generic ServiceResponse rather than a type specific to
     * security questions.
     */
    fun updateSecurityQuestion(requestWrapper: SecurityQuestionInput) : ServiceResponse {

        val url = "myla311router/mylasrbe/1/securityQuestion/update"

        val request = NetworkRequest.Builder<ServiceResponse>(Post(url))
            .setBaseUrl(ApiConfig.baseUrl)
            .body(requestWrapper)
            .addHeader("Content-Type", "application/json")
            .addHeader("Accept-Charset", "UTF-8")
            .build()

        val result = request.execute()
        return result
    }
}
