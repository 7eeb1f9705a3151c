/*
 * Sends the service request draft to the image upload source's uploadImage and returns the
 * ServiceResponse it gives, with no retry or mapping in between.
 */
package org.dalrovio.myla311.repository

import org.dalrovio.myla311.ui.gis.ServiceResponse
import org.dalrovio.myla311.remotedatasource.ImageUploadRemoteDataSource
import org.dalrovio.myla311.request.ServiceRequestDraft

class ServiceAttachmentRepository(private val remoteDataSource: ImageUploadRemoteDataSource) {

    fun fetchServiceAttachment(requestWrapper: ServiceRequestDraft): ServiceResponse {
        val apiResponse = remoteDataSource.uploadImage(requestWrapper)
        return apiResponse
    }
}
