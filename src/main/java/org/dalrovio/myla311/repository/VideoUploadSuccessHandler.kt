/*
 * Success callback for a video upload that stores the response status code, using 0 when the
 * status or its code is null, sets upload state 3, deletes the local file and broadcasts the
 * outcome.
 */
package org.dalrovio.myla311.repository

import android.util.Log
import app.media.FileUtils
import java.util.concurrent.atomic.AtomicReference
import org.dalrovio.myla311.ui.fragment.AttachmentUploadService
import org.dalrovio.myla311.ui.gis.ServiceResponse

/** Handles success of video upload. */
internal class VideoUploadSuccessHandler(
    private val statusCode: AtomicReference<Int?>,
    private val uploadState: AtomicReference<Int?>,
    private val path: String?,
    private val repository: CommonApiCallsRepository,
    private val uploadCode: Int,
    private val service: AttachmentUploadService
) : (ServiceResponse) -> Unit {
    override fun invoke(response: ServiceResponse) {
        statusCode.set(response.status?.code ?: 0)
        uploadState.set(3)
        Log.d("VideoAttachment", "Success: Video Upload${statusCode.get()}")
        FileUtils.deleteFile(path)
        // The broadcast sends the constructor's uploadCode, not the stored status code, which here
        // is only logged.
        repository.broadcastAttachmentResult(uploadState.get()!!, uploadCode, service)
    }
}
