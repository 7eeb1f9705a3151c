/*
 * Uploads the photo of a draft service request as a multipart POST. The form params carry the SR
 * number, either the creating user or the anonymous flag, the category, and the first prepared
 * file part under "images".
 */
package org.dalrovio.myla311.remotedatasource

import com.ralvitia.networklib.network.NetworkRequest
import com.ralvitia.networklib.network.Post
import com.ralvitia.networklib.network.execute
import com.ralvitia.networklib.utils.prepareFilePart
import java.util.ArrayList
import java.util.HashMap
import org.dalrovio.myla311.config3.ApiConfig
import org.dalrovio.myla311.request.ServiceRequestDraft
import org.dalrovio.myla311.ui.gis.ServiceResponse
import org.dalrovio.myla311.utils.StringUtils

class ImageUploadRemoteDataSource {

    fun uploadImage(requestWrapper: ServiceRequestDraft): ServiceResponse {
        val originFiles = ArrayList<Pair<String, String>>()

        // A draft without a photo URI still sends a file entry, with an empty path, under the
        // fixed name image.jpg.
        originFiles.add(Pair("image.jpg", requestWrapper.photo?.uri ?: ""))

        val params = HashMap<String, Any>()
        requestWrapper.srNumber?.let {
            params["ServiceRequest"] = it
        }
        // A non-blank userName sends CreatedByUser and leaves out Anonymous. Otherwise Anonymous
        // is sent when it is non-null.
        if (!StringUtils.isBlank(requestWrapper.userName)) requestWrapper.userName?.let {
            params["CreatedByUser"] = it
        }else requestWrapper.anonymous?.let {
            params["Anonymous"] = it
        }
        requestWrapper.srCategory?.let {
            params["SRCategory"] = it
        }
        val body = prepareFilePart(originFiles)
        // Only the first prepared part is attached, which matches the single entry added to
        // originFiles.
        body?.get(0)?.let {
            params["images"] = it
        }

        return NetworkRequest.Builder<ServiceResponse>(Post("myla311router/mylacdnbe/PushImage", true))
                .setBaseUrl(ApiConfig.baseUrl)
                .addParams(params)
                .build()
                .execute()
    }
}
