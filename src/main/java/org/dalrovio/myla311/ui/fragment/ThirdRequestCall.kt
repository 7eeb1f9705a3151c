/*
 * Wraps one service-history lookup as a no-argument function: each invoke passes the stored
 * StreetlightRequest to the repository and returns its possibly null result.
 */
package org.dalrovio.myla311.ui.fragment

import org.dalrovio.myla311.repository.ServiceHistoryRepository
import org.dalrovio.myla311.request.SearchResponseWrapper
import org.dalrovio.myla311.request.StreetlightRequest

internal class ThirdRequestCall(
    private val repository: ServiceHistoryRepository,
    private val request: StreetlightRequest
) : Function0<SearchResponseWrapper?> {

    override fun invoke(): SearchResponseWrapper? {
        return repository.fetchServiceHistory(request)
    }
}
