/*
 * Wraps a service-group fetch as a no-argument function: each invoke passes the stored SrDetails
 * to the repository and returns its non-null CreatedRecordResponse.
 */
package org.dalrovio.myla311.ui.fragment

import org.dalrovio.myla311.repository.ServiceGroupRepository
import org.dalrovio.myla311.request.CreatedRecordResponse
import org.dalrovio.myla311.request.SrDetails

internal class UseCaseInvoker(
    private val repository: ServiceGroupRepository,
    private val details: SrDetails
) : Function0<CreatedRecordResponse> {

    override fun invoke(): CreatedRecordResponse {
        return repository.fetchServiceGroup(details)
    }
}
