/*
 * Wraps the submission of one AddressAndDetailRequest through RequestRepository as a no-argument
 * function, so it can be run later.
 */
package org.dalrovio.myla311.ui.fragment

import org.dalrovio.myla311.repository.RequestRepository
import org.dalrovio.myla311.request.AddressAndDetailRequest
import org.dalrovio.myla311.request.ResponseBodyWrapper

internal class RequestSubmitCall(
    private val repository: RequestRepository,
    private val request: AddressAndDetailRequest
) : Function0<ResponseBodyWrapper> {
    /**
     * Each call submits again, so invoking it twice calls submitRequest twice with the same
     * request.
     */
    override fun invoke(): ResponseBodyWrapper {
        return repository.submitRequest(request)
    }
}
