/*
 * Queries service-request details for an SrNumberEntry through SrDetailsDataSource and returns the
 * resulting SrData directly, keeping no state of its own.
 */
package org.dalrovio.myla311.repository

import org.dalrovio.myla311.model.SrData
import org.dalrovio.myla311.model.SrNumberEntry
import org.dalrovio.myla311.remotedatasource.SrDetailsDataSource

class SrNumberDetailsRepository constructor(private var srNumberDetailsRemoteDataSource: SrDetailsDataSource) {

    fun fetchSrNumberDetails(requestWrapper: SrNumberEntry): SrData {
        return srNumberDetailsRemoteDataSource.querySrDetails(requestWrapper)
    }
}
