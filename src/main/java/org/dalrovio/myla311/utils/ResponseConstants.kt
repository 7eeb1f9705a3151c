/*
 * Exposes the "ERROR" response status to Java callers as a static getter.
 */
package org.dalrovio.myla311.utils

object ResponseConstants {
    private const val ERROR_RESPONSE_STATUS = "ERROR"

    @JvmStatic
    fun getErrorResponseStatus(): String {
        return ERROR_RESPONSE_STATUS
    }
}
