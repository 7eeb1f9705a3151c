/*
 * Wraps a PopularRequestRepository as a no-argument function returning its fetchPopularRequests
 * result on each invocation.
 */
package org.dalrovio.myla311.repository

import org.dalrovio.myla311.request.ServiceRequestTypesResponse

/** Calls fetchPopularRequests. */
internal class TopFiveSourceFactory(
    private val repository: PopularRequestRepository
) : () -> ServiceRequestTypesResponse {
    override fun invoke(): ServiceRequestTypesResponse = repository.fetchPopularRequests()
}
