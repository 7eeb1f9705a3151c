/*
 * Retrieves account details for the given user name request via getLadwpAccountDetails and returns
 * the LadwpAccountResponse unchanged; the repository does no caching or mapping.
 */
package org.dalrovio.myla311.repository

import org.dalrovio.myla311.ui.gis.LadwpAccountResponse
import org.dalrovio.myla311.remotedatasource.AccountDetailsApi
import org.dalrovio.myla311.request.LadwpUserNameRequest

class ServiceStatusRepository(private val remoteDataSource: AccountDetailsApi) {

    fun fetchServiceStatus(requestWrapper: LadwpUserNameRequest): LadwpAccountResponse {
        val apiResponse = remoteDataSource.getLadwpAccountDetails(requestWrapper)
        return apiResponse
    }
}
