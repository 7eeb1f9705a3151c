/*
 * Uploads a logger rating as a multipart POST to a separate upload host. The RatingRequest is
 * serialized with Gson and written by writeRatingZip as a single zip entry in a temp file. That
 * file is renamed to rating.zip and sent as the loggerRating part, with an optional image part.
 * The request is run by hand through NetworkRequestExecutor: it checks connectivity, parses the
 * body as RatingResponse and logs success or failure to LogCamp. Service profiling is added only
 * when NetworkManager.isServiceProfilerEnabled is true, and the result is always written to a
 * file. If no zip file is produced, no request is made and an empty RestResponse is returned.
 */
package org.dalrovio.myla311.remotedatasource

import android.net.Uri
import app.media.FileUtils
import com.google.gson.Gson
import com.ralvitia.networklib.log.LogCampManager
import com.ralvitia.networklib.log.printResponseToFile
import com.ralvitia.networklib.network.LogCampResponseHandler
import com.ralvitia.networklib.network.NetworkManager
import com.ralvitia.networklib.network.NetworkRequest
import com.ralvitia.networklib.network.NetworkRequestExecutor
import com.ralvitia.networklib.network.NetworkResponseHandler
import com.ralvitia.networklib.network.Post
import com.ralvitia.networklib.network.RestResponse
import com.ralvitia.networklib.remoteupdate.Message
import com.ralvitia.networklib.utils.NoConnectivityException
import com.ralvitia.networklib.utils.getMessageFromThrowable
import com.ralvitia.networklib.utils.isConnected
import com.ralvitia.networklib.utils.prepareFilePart
import org.dalrovio.myla311.model.RatingRequest
import org.dalrovio.myla311.model.RatingResponse
import org.dalrovio.myla311.utils.ResourceUtils
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Data source to upload logger ratings
 */

class LoggerRatingDataSource{

    /**
     * Exceptions are printed and swallowed. The result is null only when createTempFile itself
     * throws, so a failure while writing still returns the file path.
     */
    private fun writeRatingZip(ratingString: String): File? {
        var out: ZipOutputStream? = null
        var filePath: File? = null

        try {
            filePath = FileUtils.createTempFile(
                ResourceUtils.getContext(),
                "rating",
                ".zip"
            )
            // The file is created only when createTempFile did not already leave one on disk.
            val temp: File = if (!filePath.exists())
                filePath.also { it.createNewFile() }
            else filePath

            out = ZipOutputStream(BufferedOutputStream(FileOutputStream(temp)))
            val lifeExpectEntry = ZipEntry("rating")
            out.putNextEntry(lifeExpectEntry)
            // Kotlin's toByteArray encodes the string as UTF-8.
            out.write(ratingString.toByteArray())

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // out stays null when file creation failed, so the safe calls skip closing. close also
            // flushes the buffer and finishes the zip structure.
            out?.closeEntry()
            out?.close()

        }

        return filePath
    }


    /**
     * Returns RestResponse(null, null) without contacting the server when the rating zip could not
     * be created.
     */
    fun submitLoggerRating(request: RatingRequest, imageUri: Uri?): RestResponse<RatingResponse> {
        val fileParamList: HashMap<String, Any> = HashMap()

        //Add image
        val uriList: ArrayList<Pair<String?, String?>> = ArrayList()

        // The image part is optional. A null imageUri adds no "image" key, and a Uri with a null
        // path is passed as an empty string.
        imageUri?.let{
            uriList.add(Pair("image.jpg", imageUri.path ?: ""))
            val uplaodImagesList =
                prepareFilePart(uriList)
            // Only the first prepared part is used, and a null list or null element simply leaves
            // the image out.
            if(uplaodImagesList!=null){
                val imagePart = uplaodImagesList[0]
                if (imagePart != null) {
                    fileParamList["image"] = imagePart
                }
            }
        }


        //Add rating file
        val googleJson = Gson().toJson(request)

        val ratingZipFile = writeRatingZip(googleJson)
        var fileRequests: RestResponse<RatingResponse> = RestResponse(null, null)


        if (ratingZipFile != null) {
            val source: String = ratingZipFile.absolutePath
            if (source.isNotEmpty()) {
                // The upload below reads dest, so it depends on this rename to the fixed name
                // rating.zip in the same directory.
                val dest = File(ratingZipFile.parent, "rating.zip")
                ratingZipFile.renameTo(dest)

                val ratingUriList: ArrayList<Pair<String?, String?>> =
                    ArrayList()
                ratingUriList.add(
                    Pair(
                        "loggerRating",
                        dest.absolutePath
                    )
                )
                val ratingFileUpload = prepareFilePart(ratingUriList)
                if (ratingFileUpload != null) {
                    val ratingPart = ratingFileUpload[0]
                    if (ratingPart != null) {
                        fileParamList["loggerRating"] = ratingPart
                    }
                }

                val url = "LoggerRating"

                // The base URL is fixed here instead of coming from ApiConfig, and the multipart
                // parts go in through addParams rather than a JSON body.
                val loggerRatingRequest = NetworkRequest.Builder<RestResponse<RatingResponse>>(Post(url, true))
                    .setBaseUrl("https://api.upload-logs.example")
                    .addParams(fileParamList)
                    .addHeader("Accept-Charset", "UTF-8")
                    .build()

                // logCampId stays empty unless synchronous LogCamp logging returns an id.
                var logCampId = ""
                val executor = NetworkRequestExecutor
                var response: RestResponse<RatingResponse>
                // When the device is offline, no request is sent and the status is built from a
                // NoConnectivityException.
                if (executor.restConfig.contextWrapper.context.isConnected()) {
                    val callResponse = executor.execute(loggerRatingRequest)
                    response = NetworkResponseHandler.parseResult(
                        loggerRatingRequest,
                        callResponse,
                        RatingResponse::class
                    )
                    val handler = LogCampResponseHandler
                    val data: Any? = response.data
                    // Success means non-null data that is not a Message. Anything else goes down
                    // the failure-logging branch when that kind of logging is enabled.
                    if (data != null && data !is Message) {
                        if (handler.handleSuccessLoggingEnabled(loggerRatingRequest)) {
                            val logCampRequest = handler.getLogCampRequest(response, loggerRatingRequest)
                            // When logCampViewState is false, logging runs asynchronously and
                            // yields no id. When it is true, the call is synchronous and its logId
                            // is kept for the status below.
                            if (!loggerRatingRequest.logCampViewState) {
                                LogCampManager.logEndpointRequestDetailsAsync(logCampRequest)
                            } else {
                                val logId = LogCampManager.logEndpointRequestDetails(logCampRequest).logId
                                if (logId != null) {
                                    logCampId = logId
                                }
                            }
                        }
                    } else if (handler.handleFailureLoggingEnabled(loggerRatingRequest)) {
                        val logCampRequest = handler.getLogCampRequest(response, loggerRatingRequest)
                        if (!loggerRatingRequest.logCampViewState) {
                            LogCampManager.logEndpointRequestDetailsAsync(logCampRequest)
                        } else {
                            val logId = LogCampManager.logEndpointRequestDetails(logCampRequest).logId
                            if (logId != null) {
                                logCampId = logId
                            }
                        }
                    }
                    if (NetworkManager.isServiceProfilerEnabled) {
                        // The profiler records success as data != null.
                        handler.addServiceProfiling(response.data != null, loggerRatingRequest)
                    }
                    // A response without data is rebuilt with only its status, or a new Message,
                    // with the captured logCampId set. For example, a failure whose synchronous
                    // log returns id "x" ends up with status.logCampId = "x".
                    if (response.data == null) {
                        val status = response.status ?: Message()
                        status.logCampId = logCampId
                        response = RestResponse(status = status)
                    }
                } else {
                    response = RestResponse(status = getMessageFromThrowable(NoConnectivityException()))
                }
                // Both the online and the offline responses are written out before being returned.
                printResponseToFile(response, loggerRatingRequest)
                fileRequests = response
            }
        }

        return fileRequests

    }
}
