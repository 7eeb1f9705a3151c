/*
 * Failure callback for a video upload that stores the error's status code and upload state 3 in
 * the shared references, deletes the local file at path, and broadcasts both values through the
 * repository.
 */
package org.dalrovio.myla311.repository

import android.util.Log
import com.ralvitia.networklib.network.ApiError
import app.media.FileUtils
import java.util.concurrent.atomic.AtomicReference
import org.dalrovio.myla311.ui.fragment.AttachmentUploadService

/** Handles failure of video upload. */
internal class VideoUploadFailureHandler(
    private val statusCode: AtomicReference<Int?>,
    private val uploadState: AtomicReference<Int?>,
    private val path: String?,
    private val repository: CommonApiCallsRepository,
    private val service: AttachmentUploadService
) : (ApiError) -> Unit {
    override fun invoke(error: ApiError) {
        statusCode.set(error.status.statusCode)
        // The success handler stores the same state 3; here the broadcast carries the error's
        // status code rather than a fixed upload code.
        uploadState.set(3)
        Log.d("VideoAttachment", "Failure: Video Upload${statusCode.get()}")
        FileUtils.deleteFile(path)
        repository.broadcastAttachmentResult(uploadState.get()!!, statusCode.get()!!, service)
    }
}
