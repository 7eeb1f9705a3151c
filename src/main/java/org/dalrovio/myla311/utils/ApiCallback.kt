/*
 * Callback contract for an API call: success data, failure error, or a message.
 */
package org.dalrovio.myla311.utils

import com.ralvitia.networklib.network.ApiError
import org.dalrovio.myla311.model.photo.RequestData

interface ApiCallback {
    fun onSuccess(data: RequestData?)
    fun onFailure(error: ApiError?)
    fun onMessage(message: String)
}
