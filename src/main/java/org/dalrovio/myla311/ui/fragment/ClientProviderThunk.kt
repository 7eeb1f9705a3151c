/*
 * Wraps one service-status lookup as a no-argument function that, on each invoke, calls
 * fetchServiceStatus with the captured request and returns the result.
 */
package org.dalrovio.myla311.ui.fragment

import org.dalrovio.myla311.ui.gis.LadwpAccountResponse
import org.dalrovio.myla311.repository.ServiceStatusRepository
import org.dalrovio.myla311.request.LadwpUserNameRequest

internal class ClientProviderThunk(private val repository: ServiceStatusRepository, private val request: LadwpUserNameRequest) : () -> LadwpAccountResponse {
    override fun invoke() = repository.fetchServiceStatus(request)
}
