/*
 * Wraps one request submission as a no-argument function that, on each invoke, calls submitRequest
 * with the captured request and returns the wrapped response body.
 */
package org.dalrovio.myla311.ui.fragment

import org.dalrovio.myla311.repository.RequestRepository
import org.dalrovio.myla311.request.AddressAndDetailRequest
import org.dalrovio.myla311.request.ResponseBodyWrapper

internal class ServiceProviderThunk(private val repository: RequestRepository, private val request: AddressAndDetailRequest) : () -> ResponseBodyWrapper {
    override fun invoke() = repository.submitRequest(request)
}
