/*
 * Parses the duplicate search reply into a DuplicateSearchResponseWrapper, whatever kClass is
 * asked for. The result is marked failed unless its status code is 311.
 */
package org.dalrovio.myla311.remotedatasource

import com.ralvitia.networklib.network.ApiError
import com.ralvitia.networklib.network.Parser
import com.ralvitia.networklib.remoteupdate.Message
import kotlin.reflect.KClass
import org.dalrovio.myla311.request.DuplicateSearchResponseWrapper
import org.dalrovio.myla311.servicerequest.ServiceRequests

class DuplicateSearchParser : Parser {

    override fun <T : Any> parse(response: String, kClass: KClass<T>): T {
        val parser = ServiceRequests.createDefaultHelper()
        val wrapper = parser.lookup(response, DuplicateSearchResponseWrapper::class.java)
        val status = wrapper?.status
        val errorCode = status?.code
        val success = (errorCode != null && errorCode == 311)

        if (!success) {
            val apiError = ApiError()

            val errorStatus = Message()
            // With no code in the reply, 8004 is used. A missing status gives the message text
            // "null".
            errorStatus.errorCode = errorCode ?: 8004
            errorStatus.message = status?.message.toString()

            apiError.status = errorStatus
            wrapper!!.apiError = apiError
        }

        return wrapper as T
    }
}
