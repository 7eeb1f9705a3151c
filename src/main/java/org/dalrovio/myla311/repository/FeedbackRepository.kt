/*
 * Submits feedback by handing the media request to the video upload API's pushVideo and returning
 * the resulting ServiceResponse directly.
 */
package org.dalrovio.myla311.repository

import org.dalrovio.myla311.ui.gis.ServiceResponse
import org.dalrovio.myla311.model.SrMediaRequest
import org.dalrovio.myla311.remotedatasource.VideoUploadApi

class FeedbackRepository(private val remoteDataSource: VideoUploadApi) {

    fun submitFeedback(requestWrapper: SrMediaRequest): ServiceResponse {
        val apiResponse = remoteDataSource.pushVideo(requestWrapper)
        return apiResponse
    }
}
