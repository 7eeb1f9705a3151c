/*
 * Wraps one request submission as a no-argument function: each invoke sends the stored
 * AddressAndDetailRequest through the repository and returns its possibly null response.
 */
package org.dalrovio.myla311.ui.fragment

import org.dalrovio.myla311.repository.RequestRepository
import org.dalrovio.myla311.request.AddressAndDetailRequest
import org.dalrovio.myla311.request.ResponseBodyWrapper

internal class FourthRequestCall(
    private val repository: RequestRepository,
    private val request: AddressAndDetailRequest
) : Function0<ResponseBodyWrapper?> {

    override fun invoke(): ResponseBodyWrapper? {
        return repository.submitRequest(request)
    }
}
