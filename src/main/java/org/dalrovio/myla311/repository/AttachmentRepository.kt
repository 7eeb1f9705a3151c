/*
 * Passes a contact-specific request to the registration query API's queryRegistration and returns
 * its UserAccountResponse unchanged, with no caching or mapping in between.
 */
package org.dalrovio.myla311.repository

import org.dalrovio.myla311.ui.gis.UserAccountResponse
import org.dalrovio.myla311.remotedatasource.RegistrationQueryApi
import org.dalrovio.myla311.request.ContactSpecificRequest

class AttachmentRepository(private var remoteDataSource: RegistrationQueryApi) {

    fun fetchAttachment(requestWrapper: ContactSpecificRequest): UserAccountResponse {
        val apiResponse = remoteDataSource.queryRegistration(requestWrapper)
        return apiResponse
    }
}
