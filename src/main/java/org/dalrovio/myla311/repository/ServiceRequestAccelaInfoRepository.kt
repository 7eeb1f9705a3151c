/*
 * Fetches account details for a street-address request through AccountDetailsService and returns
 * the AccelaAccountResponse as received, with no caching or transformation.
 */
package org.dalrovio.myla311.repository

import org.dalrovio.myla311.remotedatasource.AccountDetailsService
import org.dalrovio.myla311.request.AccelaAccountResponse
import org.dalrovio.myla311.request.StreetAddressRequest

class ServiceRequestAccelaInfoRepository constructor(private var serviceRequestAccelaInfoRemoteDataSource: AccountDetailsService) {

    fun fetchAccelaInfo(requestWrapper: StreetAddressRequest): AccelaAccountResponse {
        return serviceRequestAccelaInfoRemoteDataSource.getAccountDetails(requestWrapper)
    }
}
