/*
 * Wraps one location lookup as a no-argument function, so the fetch for the stored request header
 * can be handed around and run later, returning the repository's ServiceResponse.
 */
package org.dalrovio.myla311.ui.fragment

import org.dalrovio.myla311.request.RequestHeader
import org.dalrovio.myla311.repository.ServiceLocationRepository
import org.dalrovio.myla311.ui.gis.ServiceResponse

internal class ServiceLookupFactory(private val repository: ServiceLocationRepository,
                                        private val header: RequestHeader) :
        () -> ServiceResponse {


    override fun invoke(): ServiceResponse {
        return repository.fetchServiceLocation(header)
    }

}
