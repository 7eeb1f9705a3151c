/*
 * Zero-argument function that, on every call, asks the repository for the details of the stored SR
 * number entry and returns the SrData.
 */
package org.dalrovio.myla311.ui.fragment

import org.dalrovio.myla311.repository.SrNumberDetailsRepository
import org.dalrovio.myla311.model.SrData
import org.dalrovio.myla311.model.SrNumberEntry

internal class ServiceSupplier(

    private val repository: SrNumberDetailsRepository,
    private val request: SrNumberEntry

) : () -> SrData {

    override fun invoke(): SrData {
        return repository.fetchSrNumberDetails(request)
    }
}
