/*
 * Captures a lookup repository and one schedule request, so each invocation runs submitLookup with
 * it and returns the response.
 */
package org.dalrovio.myla311.ui.fragment

import org.dalrovio.myla311.repository.ServiceLookupRepository
import org.dalrovio.myla311.model.ScheduleDataRequest
import org.dalrovio.myla311.model.ScheduleDataResponse

internal class RepositoryFactory(
    private val repository: ServiceLookupRepository, private val request: ScheduleDataRequest
) :
    () -> ScheduleDataResponse {
    override fun invoke() = repository.submitLookup(request)
}
