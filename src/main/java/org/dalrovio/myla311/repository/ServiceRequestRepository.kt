/*
 * Uploads a document: the DocumentUploadRequest goes to uploadPdf on the PDF upload source, and
 * the ServiceResponse comes back without change.
 */
package org.dalrovio.myla311.repository

import org.dalrovio.myla311.ui.gis.ServiceResponse
import org.dalrovio.myla311.remotedatasource.PdfUploadRemoteSource
import org.dalrovio.myla311.request.DocumentUploadRequest

class ServiceRequestRepository(private val remoteDataSource: PdfUploadRemoteSource) {

    fun fetchServiceRequest(requestWrapper: DocumentUploadRequest): ServiceResponse {
        val apiResponse = remoteDataSource.uploadPdf(requestWrapper)
        return apiResponse
    }
}
