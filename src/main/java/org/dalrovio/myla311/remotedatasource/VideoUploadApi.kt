/*
 * Uploads a service request's video as a form-url-encoded POST to PushVideo. Metadata and the file
 * part are collected into one params map, and no JSON body is sent.
 */
package org.dalrovio.myla311.remotedatasource

import com.ralvitia.networklib.network.NetworkRequest
import com.ralvitia.networklib.network.Post
import com.ralvitia.networklib.network.executeLoop
import com.ralvitia.networklib.utils.prepareFilePart
import org.dalrovio.myla311.config3.ApiConfig
import org.dalrovio.myla311.model.SrMediaRequest
import org.dalrovio.myla311.ui.gis.ServiceResponse
import org.dalrovio.myla311.utils.StringUtils

class VideoUploadApi {
    fun pushVideo(requestWrapper: SrMediaRequest): ServiceResponse {
        val params = HashMap<String, Any>()
        requestWrapper.srNumber?.let { params["ServiceRequest"] = it }
        // A non-blank userName sends CreatedByUser; otherwise Anonymous is sent instead, so the
        // two keys never appear together.
        if (!StringUtils.isBlank(requestWrapper.userName)) {
            requestWrapper.userName?.let { params["CreatedByUser"] = it }
        } else {
            requestWrapper.anonymous?.let { params["Anonymous"] = it }
        }
        requestWrapper.srCategory?.let { params["SRCategory"] = it }

        val fileParts = ArrayList<Pair<String, String>>()
        fileParts.add(Pair("video.mp4", requestWrapper.video?.uri ?: ""))
        // prepareFilePart gets a single "video.mp4" entry. Only the first part it returns is added
        // as "video", and nothing is added when it returns null.
        val fileParts1 = prepareFilePart(fileParts)
        fileParts1?.get(0)?.let { params["video"] = it }
        return  executeLoop(
            networkRequest = NetworkRequest.Builder<ServiceResponse>(
                requestType = Post(
                    endpoint = "myla311router/mylacdnbe/PushVideo",
                    formUrlEncodedRequest = true
                )
            )
                .setBaseUrl(ApiConfig.baseUrl)
                .addParams(params)
                .build(),
            kClass = ServiceResponse::class
        )
    }
}
