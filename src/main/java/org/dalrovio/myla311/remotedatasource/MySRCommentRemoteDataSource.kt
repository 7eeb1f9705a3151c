/*
 * Posts a comment update for a service request, with device info stamped on it, to the SR backend
 * and returns the library's parsed CreatedRecordResponse.
 */
package org.dalrovio.myla311.remotedatasource

import com.ralvitia.networklib.network.NetworkRequest
import com.ralvitia.networklib.network.Post
import com.ralvitia.networklib.network.execute
import org.dalrovio.myla311.config3.BaseUrlSettings
import org.dalrovio.myla311.model.DeviceInfo
import org.dalrovio.myla311.request.CreatedRecordResponse
import org.dalrovio.myla311.request.SrDetails

class MySRCommentRemoteDataSource {

    fun updateSrComment(requestWrapper: SrDetails): CreatedRecordResponse {
        DeviceInfo.createDeviceInfo(requestWrapper)
        // The router path becomes the base URL, and the Post below adds the endpoint path relative
        // to it.
        val baseUrl = BaseUrlSettings.buildUrlWithPath("myla311router/mylasrbe/1/", "")
        return NetworkRequest.Builder<CreatedRecordResponse>(Post("sr/UpdateMySRsComment"))
                .setBaseUrl(baseUrl)
                .body(requestWrapper)
                .timeout(300000L)
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept-Charset", "UTF-8")
                .build()
                .execute()
    }
}
