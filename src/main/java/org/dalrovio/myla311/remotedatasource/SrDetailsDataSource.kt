/*
 * Fetches service request details by POSTing an SrNumberEntry to sr/queryDeatils. Status code 311
 * marks success. SrDetailsParser deserializes the body and attaches an ApiError whenever the code
 * is not 311. querySrDetails then also flags a 311 response that has neither franchise nor city
 * data, using error 8001. Callers therefore check apiError on the returned SrData rather than
 * catching an exception.
 */
package org.dalrovio.myla311.remotedatasource

import com.google.gson.Gson
import com.ralvitia.networklib.network.ApiError
import com.ralvitia.networklib.network.NetworkRequest
import com.ralvitia.networklib.network.Parser
import com.ralvitia.networklib.network.Post
import com.ralvitia.networklib.network.execute
import com.ralvitia.networklib.remoteupdate.Message
import org.dalrovio.myla311.config3.BaseUrlSettings
import org.dalrovio.myla311.model.DeviceInfo
import org.dalrovio.myla311.model.SrData
import org.dalrovio.myla311.model.SrNumberEntry
import org.dalrovio.myla311.servicerequest.ServiceRequests
import kotlin.reflect.KClass

class SrDetailsDataSource {

    fun querySrDetails(requestWrapper: SrNumberEntry):SrData {

        DeviceInfo.createDeviceInfo(requestWrapper)

        val baseUrl = BaseUrlSettings.buildUrlWithPath("myla311router/mylasrbe/1/", "")
        val url = "sr/queryDeatils"

        val request = NetworkRequest.Builder<SrData>(Post(url))
            .setBaseUrl(baseUrl)
            .body(requestWrapper)
            .timeout(300000L)
            .setParser(SrDetailsParser())
            .addHeader("Content-Type", "application/json")
            .build()

        val result: SrData = request.execute()



        // A missing status makes the code null, so the comparison is false and no 8001 check runs.
        val sr311Response = result.status?.code == 311

        if (sr311Response) {

            val sfmData = result.franchiseSRData
            val cityServicesData = result.citySRData

            // a successful response without any data is reported as an error
            if (sfmData == null && cityServicesData == null) {

                // Code 8001 is paired with the serialized SrData so the raw response stays
                // available to the caller.
                val apiError = ApiError().apply {
                    response = Gson().toJson(result)

                    status = Message().apply {
                        errorCode = 8001
                    }
                }


                result.apiError = apiError
            }
        }

        return result
    }

    class SrDetailsParser : Parser {
        /**
         * Deserializes through the ServiceRequests helper as SrData, whatever kClass is given, and
         * returns it cast to T in both branches.
         */
        override fun <T : Any> parse(response: String, kClass: KClass<T>): T {
            val serviceRequests = ServiceRequests.createDefaultHelper()
            val result = serviceRequests.lookup(
                response,
                SrData::class.java
            )

            val resultStatus = result?.status
            val resultCode = resultStatus?.code
            val is311Response = resultCode == 311


            if (!is311Response) {
                val apiError = ApiError().apply {
                    status = Message().apply {
                        // The server's own code is reused when present, and 8004 is used only when
                        // the status is missing. The message is the status message's toString, so
                        // a missing message becomes the text "null". For example, status code 500
                        // gives errorCode 500.
                        errorCode = resultStatus?.code ?: 8004
                        message = resultStatus?.message.toString()
                    }
                }
                result.apiError = apiError
                return result as T
            }

            return result as T
        }


    }
}
