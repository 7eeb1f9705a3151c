/*
 * Uploads one PDF document as a multipart POST. Its form fields come from the request: the service
 * request number, and either the upper-cased user name or the anonymous flag.
 */
package org.dalrovio.myla311.remotedatasource

import com.ralvitia.networklib.network.NetworkRequest
import com.ralvitia.networklib.network.Post
import com.ralvitia.networklib.network.execute
import com.ralvitia.networklib.utils.prepareFilePart
import java.util.Locale
import org.dalrovio.myla311.config3.ApiConfig
import org.dalrovio.myla311.request.DocumentUploadRequest
import org.dalrovio.myla311.ui.gis.ServiceResponse
import org.dalrovio.myla311.utils.StringUtils

class PdfUploadRemoteSource {

    fun uploadPdf(requestWrapper: DocumentUploadRequest): ServiceResponse {

        val photoUploadParamsMap = HashMap<String, Any>()

        requestWrapper.srNumber?.let {
            photoUploadParamsMap["ServiceRequest"] = it
        }

        // A blank user name falls back to the Anonymous field. CreatedByUser is upper-cased in the
        // device's default locale.
        if (!StringUtils.isBlank(requestWrapper.userName)) {
            requestWrapper.userName?.let {
                photoUploadParamsMap["CreatedByUser"] = it.uppercase(Locale.getDefault())
            }
        } else {
            requestWrapper.anonymous?.let {
                photoUploadParamsMap["Anonymous"] = it
            }
        }

        val allPhotos = ArrayList<Pair<String, String>>()
        val photo = requestWrapper.document
        // With no document the path is an empty string. The file always goes under the name
        // default.pdf.
        val photoPath = photo?.uri ?: ""
        allPhotos.add(Pair("default.pdf", photoPath))

        val imagePartList = allPhotos.prepareFilePart()

        // Only the first prepared part is sent, under the key images.
        if (imagePartList != null) {
            val imagePart = imagePartList[0]

            if (imagePart != null) {
                photoUploadParamsMap["images"] = imagePart
            }
        }

        val serviceRequest = Post("myla311router/mylacdnbe/PDFUpload", true)

        val data = NetworkRequest.Builder<ServiceResponse>(serviceRequest)
                .setBaseUrl(ApiConfig.BASE_URL)
                .addParams(photoUploadParamsMap)
                .build()
                .execute()

        return data
    }
}
