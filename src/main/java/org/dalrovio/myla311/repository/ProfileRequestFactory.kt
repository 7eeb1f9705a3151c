/*
 * Captures a ServiceNotesRepository and one LoginIdRequest as a no-argument function returning the
 * service notes response for that request.
 */
package org.dalrovio.myla311.repository

import org.dalrovio.myla311.request.LoginIdRequest
import org.dalrovio.myla311.ui.gis.ServiceResponse

/** Calls fetchServiceNotes. */
internal class ProfileRequestFactory(
    private val repository: ServiceNotesRepository,
    private val request: LoginIdRequest
) : () -> ServiceResponse {
    override fun invoke(): ServiceResponse = repository.fetchServiceNotes(request)
}
