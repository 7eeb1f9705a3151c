/*
 * Packages one Accela lookup, a repository plus a fixed StreetAddressRequest, as a no-argument
 * function, so the call can be passed around and run later.
 */
package org.dalrovio.myla311.ui.fragment

import org.dalrovio.myla311.repository.ServiceRequestAccelaInfoRepository
import org.dalrovio.myla311.request.AccelaAccountResponse
import org.dalrovio.myla311.request.StreetAddressRequest

internal class AccelaInfoFetcher(
    private val repository: ServiceRequestAccelaInfoRepository,
    private val request: StreetAddressRequest
) : Function0<AccelaAccountResponse> {
    /**
     * Nothing is cached: every call repeats fetchAccelaInfo with the same request.
     */
    override fun invoke(): AccelaAccountResponse {
        return repository.fetchAccelaInfo(request)
    }
}
