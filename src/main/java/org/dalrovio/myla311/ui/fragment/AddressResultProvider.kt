/*
 * Wraps one repository submission of a fixed address-and-detail request as a no-argument function.
 * A caller can run it later and get the wrapped response or null.
 */
package org.dalrovio.myla311.ui.fragment

import org.dalrovio.myla311.repository.RequestRepository
import org.dalrovio.myla311.request.AddressAndDetailRequest
import org.dalrovio.myla311.request.ResponseBodyWrapper

internal class AddressResultProvider(
    private val repository: RequestRepository,
    private val request: AddressAndDetailRequest
) : Function0<ResponseBodyWrapper?> {
    override fun invoke(): ResponseBodyWrapper? {
        return repository.submitRequest(request)
    }
}
