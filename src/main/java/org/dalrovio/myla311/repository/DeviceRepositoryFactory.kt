/*
 * Wraps an attachment repository and one fixed contact request as a no-argument function, so each
 * invocation repeats that fetchAttachment call.
 */
package org.dalrovio.myla311.repository

import org.dalrovio.myla311.request.ContactSpecificRequest
import org.dalrovio.myla311.ui.gis.UserAccountResponse

internal class DeviceRepositoryFactory(
    private val repository: AttachmentRepository,
    private val request: ContactSpecificRequest
) : () -> UserAccountResponse {
    override fun invoke(): UserAccountResponse = repository.fetchAttachment(request)
}
